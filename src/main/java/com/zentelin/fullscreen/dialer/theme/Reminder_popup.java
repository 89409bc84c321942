package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Reminder to call a contact, opened by ReminderReceiver. It rings until it closes or is snoozed;
 * snooze sets the reminder alarm again at now plus the chosen minutes.
 */
public class Reminder_popup extends Activity implements View.OnClickListener {

    int snoozeMinutes;
    Ringtone ringtone;
    String contactName;
    String contactNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_popup);
        contactName = getIntent().getStringExtra("Contact_Name");
        contactNumber = getIntent().getStringExtra("Contact_Number");
        ((TextView) findViewById(R.id.reminder_name)).setText(contactName);
        ((TextView) findViewById(R.id.reminder_number)).setText(contactNumber);
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        ringtone.play();
        findViewById(R.id.reminder_snooze).setOnClickListener(new SnoozeClickListener(this, ringtone));
        findViewById(R.id.reminder_dismiss).setOnClickListener(this);
    }

    void scheduleSnooze() {
        Intent remindIntent = new Intent("Open_Reminder");
        remindIntent.putExtra("Contact_Name", contactName);
        remindIntent.putExtra("Contact_Number", contactNumber);
        // The request code is the name's hash, as the detail screen's, so this replaces only this
        // contact's pending reminder and the detail screen's Remove still cancels it.
        PendingIntent sender = PendingIntent.getBroadcast(this, contactName.hashCode(), remindIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + snoozeMinutes * 60 * 1000L, sender);
        finish();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        ringtone.stop();
        super.onDestroy();
    }
}
