package com.zentelin.fullscreen.dialer.theme;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;


import com.zentelin.fullscreen.dialer.theme.device.DeviceProviderStandIn;
import com.zentelin.fullscreen.dialer.theme.helper.ContactsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Puts contacts and calls into the device stand-in through the providers' own API, as a phone would hold them. */
public final class DeviceData {
    private DeviceData() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the stand-in; the dialpad's search list, a process-wide singleton, starts afresh with it. */
    public static void install() {
        Robolectric.setupContentProvider(DeviceProviderStandIn.class, DeviceProviderStandIn.AUTHORITIES);
        ContactsHelper.getInstance(context()).release();
    }

    /** Adds a contact with a display name and mobile numbers; returns its contact id. */
    public static long addContact(String name, String... numbers) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name).build());
        for (String number : numbers) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, number)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        }
        return ContentUris.parseId(context().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops)[0].uri);
    }

    /** Adds one call of the given CallLog type. */
    public static void addCall(String number, int type, long date, long durationSeconds) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, durationSeconds);
        values.put(CallLog.Calls.NEW, 1);
        context().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }
}
