package com.zentelin.fullscreen.dialer.theme;

import android.content.DialogInterface;

/**
 * The listener for when the user selects how long to delay the reminder in
 * Reminder_popup.
 */
class SnoozeTimeSelectedListener implements DialogInterface.OnClickListener  {

    final SnoozeClickListener snoozeClickListener;

    SnoozeTimeSelectedListener(SnoozeClickListener snoozeClickListener) {

        this.snoozeClickListener = snoozeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case 0:
                snoozeClickListener.reminderPopup.snoozeMinutes = 5;
                snoozeClickListener.reminderPopup.scheduleSnooze();
                break;

            case 1:
                snoozeClickListener.reminderPopup.snoozeMinutes = 10;
                snoozeClickListener.reminderPopup.scheduleSnooze();
                break;

            case 2:
                snoozeClickListener.reminderPopup.snoozeMinutes = 15;
                snoozeClickListener.reminderPopup.scheduleSnooze();
                break;

            case 3:
                snoozeClickListener.reminderPopup.snoozeMinutes = 30;
                snoozeClickListener.reminderPopup.scheduleSnooze();
                break;

            case 4:
                snoozeClickListener.reminderPopup.snoozeMinutes = 60;
                snoozeClickListener.reminderPopup.scheduleSnooze();
                break;

            default:
                break;
        }
    }
}
