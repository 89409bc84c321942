package com.zentelin.fullscreen.dialer.theme;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        DeviceData.install();
        DeviceData.addContact("John Smith", "5551234");
        DeviceData.addCall("5551234", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis(), 30);
        Cursor c = DeviceData.context().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        activity.findViewById(R.id.pager);
    }
}
