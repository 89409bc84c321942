package com.zentelin.fullscreen.dialer.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "Open_Reminder" alarm that contact details and Reminder_popup's snooze set, and
 * opens Reminder_popup with its "Contact_Name" and "Contact_Number".
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent popup = new Intent(context, Reminder_popup.class);
        popup.putExtras(intent);
        popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(popup);
    }
}
