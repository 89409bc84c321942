package com.zentelin.fullscreen.dialer.theme;

import static com.zentelin.fullscreen.dialer.theme.DialpadTest.nextStarted;
import static com.zentelin.fullscreen.dialer.theme.DialpadTest.number;
import static com.zentelin.fullscreen.dialer.theme.DialpadTest.openDialpad;
import static com.zentelin.fullscreen.dialer.theme.DialpadTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The speed-dial setup screens, opened by long-pressing # and * on the dialpad. */
@RunWith(RobolectricTestRunner.class)
public class DialpadSpeedDialSetupTest {
    @Before
    public void setUp() {
        MainShellTest.prepare();
    }

    static <T extends Activity> T follow(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void numberPickedForASlotIsDialledByLongPressingItsKey() throws Exception {
        DeviceData.addContact("Bob Jones", "555987");
        DialpadFragment dialpad = openDialpad();
        dialpad.getView().findViewById(R.id.buttonHash).performLongClick();
        SpeedDialActivity setup = follow(nextStarted(), SpeedDialActivity.class);
        assertEquals("Empty", setup.speedDialButtons[3].getText().toString());
        setup.speedDialButtons[3].performClick();
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(Phone.CONTENT_TYPE, pick.getType());
        Cursor phones = setup.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone._ID}, null, null, null);
        phones.moveToFirst();
        Intent picked = new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, phones.getLong(0)));
        phones.close();
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("555987", setup.speedDialButtons[3].getText().toString());
        dialpad.digitButtons[3].performLongClick();
        assertEquals("Bob Jones 555987", dialpad.nameText.getText() + " " + number(dialpad));
    }

    @Test
    public void clearedSlotReadsAsEmptyAfterARestart() {
        SharedPreferences slots = DeviceData.context().getSharedPreferences("speeddialpref", 0);
        slots.edit().putString("4", "555987").commit();
        SpeedDialActivity setup = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        setup.speedDialButtons[4].performLongClick();
        assertEquals("Empty", setup.speedDialButtons[4].getText().toString());
        // After a restart the stored value is read back from the file as a new string object.
        slots.edit().putString("4", new String(slots.getString("4", "x"))).commit();
        setup = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        assertEquals("Empty", setup.speedDialButtons[4].getText().toString());
        DialpadFragment dialpad = openDialpad();
        dialpad.digitButtons[4].performLongClick();
        assertEquals("Tap & Hold # to Setup Speed Dial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appOrderPickedOnItsScreenIsTheOrderOfTheMessengerKeys() throws Exception {
        DeviceData.addContact("Alice Smith", "555123");
        DialpadFragment dialpad = openDialpad();
        dialpad.getView().findViewById(R.id.buttonStar).performLongClick();
        SpeedDialForApps order = follow(nextStarted(), SpeedDialForApps.class);
        order.appIcons[0].performClick();
        order.sixthAppOption.performClick();
        assertEquals("SMS", order.appLabels[0].getText().toString());
        assertEquals("Whatsapp", order.appLabels[5].getText().toString());
        SharedPreferences settings = order.getSharedPreferences("settings", 0);
        assertEquals("SMS", settings.getString("app_pos0", null));
        assertEquals("Whatsapp", settings.getString("app_pos5", null));
        type(dialpad, "25");
        dialpad.nameText.performClick();
        dialpad.digitButtons[4].performClick();
        assertEquals("sms:555123", nextStarted().getDataString());
    }
}
