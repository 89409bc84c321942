package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The reminder alarm to call a contact: it rings, and snoozes or is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class CallsReminderTest {

    Application app;

    @Before
    public void setUp() {
        app = (Application) DeviceData.context();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    /** The broadcast the reminder alarm sends; returns the popup it opens. */
    Reminder_popup alarm(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(Reminder_popup.class.getName(), popup.getComponent().getClassName());
        return Robolectric.buildActivity(Reminder_popup.class, popup).setup().get();
    }

    Reminder_popup reminder() {
        return alarm(new Intent("Open_Reminder").putExtra("Contact_Name", "John Smith").putExtra("Contact_Number", "5551234"));
    }

    void snooze(Reminder_popup popup, int item) {
        popup.findViewById(R.id.reminder_snooze).performClick();
        AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(times).clickOnItem(item);
    }

    @Test
    public void reminderRingsAndSnoozeSetsTheAlarmAgain() {
        Reminder_popup popup = reminder();
        assertEquals("John Smith", ((TextView) popup.findViewById(R.id.reminder_name)).getText().toString());
        assertEquals("5551234", ((TextView) popup.findViewById(R.id.reminder_number)).getText().toString());
        assertTrue(popup.ringtone.isPlaying());

        long before = System.currentTimeMillis();
        snooze(popup, 1);
        assertFalse(popup.ringtone.isPlaying());
        assertTrue(popup.isFinishing());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 10 * 60000L && alarm.triggerAtTime <= System.currentTimeMillis() + 10 * 60000L);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(Reminder_popup.class.getName(), again.getComponent().getClassName());
        assertEquals("John Smith", again.getStringExtra("Contact_Name"));
        assertEquals("5551234", again.getStringExtra("Contact_Number"));
    }

    @Test
    public void dismissCloses() {
        Reminder_popup dismissed = reminder();
        dismissed.findViewById(R.id.reminder_dismiss).performClick();
        assertTrue(dismissed.isFinishing());
    }
}
