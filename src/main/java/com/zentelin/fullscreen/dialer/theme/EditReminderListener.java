/*
 * Clears the contact's reminder flag (the toolbar title plus "SetReminder_status"), cancels its
 * alarm and resets both labels. It then clicks the reminder label again so ReminderClickListener,
 * now reading false, opens the date picker for a new reminder.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

class EditReminderListener implements DialogInterface.OnClickListener {

    final ReminderClickListener parent;
    final SharedPreferences.Editor editor;

    EditReminderListener(ReminderClickListener reminderClickListener, SharedPreferences.Editor editor) {
        this.parent = reminderClickListener;
        this.editor = editor;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean(parent.fragment.collapsingToolbar
                .getTitle().toString() + "SetReminder_status", false);
        editor.commit();
        parent.fragment.cancelReminderAlarm();
        parent. fragment.reminderText.setText(parent.fragment.themeHelper.getString2(
                "set_rem", parent.fragment.themeResources));
        parent.fragment.timeReminderText.setVisibility(View.GONE);
        // Must come after commit, since ReminderClickListener reads the flag from preferences; a
        // stale true would reopen this dialog instead of the picker.
        parent.fragment.reminderText.performClick();
    }
}
