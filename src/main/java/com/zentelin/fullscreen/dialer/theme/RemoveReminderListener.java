/*
 * Removes a contact's reminder. It writes false to its title-based "SetReminder_status" key,
 * cancels the alarm through the fragment, restores the "set_rem" label and hides the time text.
 * Unlike EditReminderListener, it does not reopen the date picker.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

class RemoveReminderListener implements DialogInterface.OnClickListener {

    final ReminderClickListener parent;
    final SharedPreferences.Editor editor;

    RemoveReminderListener(ReminderClickListener reminderClickListener, SharedPreferences.Editor editor) {
        this.parent = reminderClickListener;
        this.editor = editor;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean(parent.fragment.collapsingToolbar
                .getTitle().toString() + "SetReminder_status", false);
        editor.commit();
        parent.fragment.cancelReminderAlarm();
        parent.fragment.reminderText.setText(parent.fragment.themeHelper.getString2(
                "set_rem", parent.fragment.themeResources));
        parent.fragment.timeReminderText.setVisibility(View.GONE);

    }
}
