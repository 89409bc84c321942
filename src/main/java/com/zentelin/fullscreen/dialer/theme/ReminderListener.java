/*
 * Schedules a call reminder once a number is picked from the reminder dialog. It puts the chosen
 * number in the broadcast intent, sets a wake-up alarm at the given time, saves a flag and the
 * formatted time in preferences under the contact's title, and updates the fragment's reminder
 * texts.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ReminderListener implements DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;
    final Intent intent;
    /**
     * Wall-clock time in epoch milliseconds, as RTC_WAKEUP expects.
     */
    final long time;
    /**
     * Supplied by the caller; this listener commits it, so any changes already pending on it are
     * written as well.
     */
    final SharedPreferences.Editor editor;

    ReminderListener(ContactDetailFragment fragment, Intent intent, long time, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.intent = intent;
        this.time = time;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the dialog's items, which setReminder built from displayNumbers.
        intent.putExtra("Contact_Number", "" + fragment.displayNumbers.get(which));
        // The contact's own request code, as in setReminder: set() replaces only an earlier alarm
        // of this contact, and FLAG_UPDATE_CURRENT gives it this number.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getActivity(), fragment.reminderRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
        // From API 19 on, set() is inexact, so the system may deliver the alarm somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        String date = fragment.formatReminderTime(time);
        // Keys are the untrimmed toolbar title plus a suffix: a title of Home gives
        // HomeSetReminder_status and HomeSetReminder, so readers must build the same keys.
        editor.putBoolean(fragment.collapsingToolbar.getTitle().toString() + "SetReminder_status", true);
        editor.putString(fragment.collapsingToolbar.getTitle().toString() + "SetReminder", date);
        // commit() writes synchronously before the texts below change.
        editor.commit();
        fragment.timeReminderText.setVisibility(View.VISIBLE);
        // The label switches to the reset_rem text because a reminder now exists.
        fragment.reminderText.setText(fragment.themeHelper.getString2("reset_rem", fragment.themeResources));
        fragment.timeReminderText.setText("" + date);
    }
}
