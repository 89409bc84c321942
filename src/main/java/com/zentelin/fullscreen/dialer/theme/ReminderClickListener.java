/*
 * Entry point for a contact's reminder, reading a boolean in the "settings" preferences keyed by
 * the toolbar title plus "SetReminder_status". When the flag is false, it opens a date picker
 * starting at today. When it is true, it asks whether to edit or remove the existing reminder. The
 * date picker leads to ReminderDateSetListener and then ReminderTimeSetListener, and both compare
 * the chosen moment against the time captured here.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class ReminderClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    ReminderClickListener(ContactDetailFragment contactDetailFragment) {
        this.fragment = contactDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment. settingsPrefs = this.fragment.getActivity()
                .getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean key = fragment. settingsPrefs
                .getBoolean(fragment.collapsingToolbar
                        .getTitle().toString() + "SetReminder_status", false);
        if (!key) {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);
            final int minute = calendar.get(Calendar.MINUTE);
            // The moment of this click, used by both later listeners as the earliest allowed time,
            // so any date or time before it is refused.
            final Date selectedDate = calendar.getTime();
            DatePickerDialog dialog = new DatePickerDialog(this.fragment.getActivity(),
                    new ReminderDateSetListener(this, selectedDate, hour, minute), year, month, day);
            dialog.show();
        } else {
            // One editor is shared by both buttons; only the pressed button's listener writes and
            // commits through it.
            final SharedPreferences.Editor editor = fragment. settingsPrefs.edit();
            new AlertDialog.Builder(this.fragment.getActivity())
                    .setTitle("Remove Or Edit Reminder?")
                    .setMessage(
                            "Do you want to Edit or Remove your Reminder Time?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.edit_reminder, new EditReminderListener(this, editor))
                    .setNegativeButton(R.string.remove_reminder, new RemoveReminderListener(this, editor))
                    .show();
        }

    }
}
