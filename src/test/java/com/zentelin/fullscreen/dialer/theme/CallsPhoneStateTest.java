package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.quickbubble.ChatHeadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A call rings or is placed on the phone: the system's broadcasts and call states reach the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallsPhoneStateTest.EndCallShadow.class)
public class CallsPhoneStateTest {

    /** Robolectric's TelecomManager.endCall does nothing; this one counts the calls it ends. */
    @Implements(TelecomManager.class)
    public static class EndCallShadow extends ShadowTelecomManager {
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    Application app;
    SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        DeviceData.install();
        app = (Application) DeviceData.context();
        settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        EndCallShadow.ended = 0;
    }

    /** Sets the phone's call state, then sends the PHONE_STATE broadcast the phone sends with it. */
    void phone(int state, String extraState, String number) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extraState).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void ring(String number) {
        phone(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    void answer(String number) {
        phone(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, number);
    }

    void hangUp() {
        phone(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    /** NEW_OUTGOING_CALL, then the phone goes off-hook. */
    void dial(String number) {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
        answer(null);
    }

    /** What ActivityManager reports as running (Robolectric reports only what a test sets). */
    void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    Intent screenAfter(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(app).getNextStartedActivity();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ringingCallStartsBubbleAndRecordingAndIdleStopsThem() {
        settings.edit().putBoolean("callRecord", true).commit();
        ring("555-1234");
        Intent bubble = shadowOf(app).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), bubble.getComponent().getClassName());
        assertEquals("555-1234", bubble.getStringExtra("number"));
        Intent recorder = shadowOf(app).getNextStartedService();
        assertEquals(CallRecordService.class.getName(), recorder.getComponent().getClassName());
        assertEquals("555-1234", recorder.getStringExtra("number"));
        running(ChatHeadService.class, CallRecordService.class);
        hangUp();
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CallRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(3, BroadcastReceiver.callState);
    }

    @Test
    public void incomingScreenShowsCallerFromContactsAndClosesWhenCallEnds() throws Exception {
        long id = DeviceData.addContact("John Smith", "5551234");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        ContentValues photo = new ContentValues();
        photo.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        photo.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        photo.put(ContactsContract.CommonDataKinds.Photo.PHOTO, png.toByteArray());
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photo);

        ring("5551234");
        Intent intent = screenAfter(200);
        assertEquals(IncomingCallerScreen.class.getName(), intent.getComponent().getClassName());
        IncomingCallerScreen screen = Robolectric.buildActivity(IncomingCallerScreen.class, intent).setup().get();
        assertEquals("John Smith", text(screen, R.id.caller_name));
        assertEquals("5551234", text(screen, R.id.caller_number));
        assertNotNull(((ImageView) screen.findViewById(R.id.caller_photo)).getDrawable());
        answer("5551234");
        assertFalse(screen.isFinishing());
        hangUp();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNumberedRingOfTheCallReachesTheOpenScreen() throws Exception {
        DeviceData.addContact("John Smith", "5551234");
        ring("");
        org.robolectric.android.controller.ActivityController<IncomingCallerScreen> screen =
                Robolectric.buildActivity(IncomingCallerScreen.class, screenAfter(200)).setup();
        ring("5551234");
        screen.newIntent(screenAfter(200));
        assertEquals("John Smith", text(screen.get(), R.id.caller_name));
        assertEquals("5551234", text(screen.get(), R.id.caller_number));
    }

    @Test
    public void outgoingScreenShowsCalleeAndBubbleGetsNumberAndScreenClosesWhenCallEnds() throws Exception {
        DeviceData.addContact("Ann Lee", "5557777");
        dial("5557777");
        Intent bubble = shadowOf(app).getNextStartedService();
        assertEquals("5557777", bubble.getStringExtra("number"));
        Intent intent = screenAfter(600);
        assertEquals(OutgoingCallerScreen.class.getName(), intent.getComponent().getClassName());
        OutgoingCallerScreen screen = Robolectric.buildActivity(OutgoingCallerScreen.class, intent).setup().get();
        assertEquals("Ann Lee", text(screen, R.id.caller_name));
        assertEquals("5557777", text(screen, R.id.caller_number));
        hangUp();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screensOpenOnlyWhenSwitchedOnAndAfterTheirDelays() {
        settings.edit().putInt("incomingdelay", 1000).putInt("outgoingdelay", 300).commit();
        ring("5551234");
        assertNull(screenAfter(999));
        assertNotNull(screenAfter(1));
        hangUp();
        dial("5551234");
        assertNull(screenAfter(299));
        assertNotNull(screenAfter(1));
        hangUp();

        settings.edit().putBoolean("offonincoming", false).putBoolean("offonoutgoing", false).commit();
        ring("5551234");
        assertNull(screenAfter(5000));
        hangUp();
        dial("5551234");
        assertNull(screenAfter(5000));
    }

    @Test
    public void bubbleAndRecordingFollowTheirSettings() {
        settings.edit().putBoolean("quickTool", false).commit();
        ring("5551234");
        answer("5551234");
        assertNull(shadowOf(app).getNextStartedService());
        hangUp();
    }

    @Test
    public void blockedNumberIsEndedWithoutRecordingWhileBlockingIsOn() {
        settings.edit().putBoolean("callRecord", true).putBoolean("quickTool", false).putBoolean("5559999", true).commit();
        ring("555-9999");
        assertEquals(1, EndCallShadow.ended);
        assertNull(shadowOf(app).getNextStartedService());
        hangUp();

        ring("5551234");
        assertEquals(1, EndCallShadow.ended);
        assertEquals(CallRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        hangUp();

        settings.edit().putBoolean("blockid", false).commit();
        ring("5559999");
        assertEquals(1, EndCallShadow.ended);
        assertEquals(CallRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    IncomingCallerScreen incomingScreen(String number) {
        ring(number);
        return Robolectric.buildActivity(IncomingCallerScreen.class, screenAfter(200)).setup().get();
    }

    @Test
    public void callerIdIsHiddenForAllOrForMarkedNumbersWhileHideIdIsOn() throws Exception {
        DeviceData.addContact("John Smith", "5551234");
        String hidden = app.getString(R.string.caller_id_hidden);
        app.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE).edit().putBoolean("5551234", true).commit();
        assertEquals(hidden, text(incomingScreen("555-1234"), R.id.caller_name));
        hangUp();
        settings.edit().putBoolean("hideid", false).commit();
        IncomingCallerScreen shown = incomingScreen("5551234");
        assertEquals("John Smith", text(shown, R.id.caller_name));
        hangUp();
        settings.edit().putBoolean("hideallid", true).commit();
        IncomingCallerScreen all = incomingScreen("5551234");
        assertEquals(hidden, text(all, R.id.caller_name));
        assertEquals("", text(all, R.id.caller_number));
    }

    @Test
    public void incomingScreenFollowsFullScreenAndCallReceivedSettings() {
        IncomingCallerScreen screen = incomingScreen("5551234");
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        hangUp();
        settings.edit().putBoolean("offonfullscreenid", false).putBoolean("offoncallreceived", false).commit();
        screen = incomingScreen("5551234");
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        answer("5551234");
        assertTrue(screen.isFinishing());
    }
}
