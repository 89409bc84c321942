package com.zentelin.fullscreen.dialer.theme;

import android.app.AlertDialog;
import android.media.Ringtone;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stops the reminder ringtone of Reminder_popup and offers the snooze times.
 */
class SnoozeClickListener implements View.OnClickListener {

    final Reminder_popup reminderPopup;
    final Ringtone ringtone;

    SnoozeClickListener(Reminder_popup reminderPopup, Ringtone ringtone) {

        this.reminderPopup = reminderPopup;
        this.ringtone = ringtone;
    }


    @Override
    public void onClick(View view) {
        ringtone.stop();

        final CharSequence[] items = {"5 Minutes", "10 Minutes", "15 Minutes", "30 Minutes", "60 Minutes"};
        AlertDialog.Builder builder = new AlertDialog.Builder(reminderPopup, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle("Select Snooze Time");
        builder.setItems(items, new SnoozeTimeSelectedListener(this));

        AlertDialog alert = builder.show();
        Window window = alert.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        alert.show();
    }
}
