package com.zentelin.fullscreen.dialer.theme.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Contact work whose columns depend on the API level: lookups by number, favourites, deleting a
 * contact, and ending a ringing call.
 */
public class ApiLevelCheck {

    /** The sort-key, primary-name and thumbnail columns exist from Honeycomb on. */
    public static boolean supportsSortKey() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** The lookup key of the contact that has this number, or the literal "" when none has it. */
    public static String lookupNumber(Context context, String number) {
        String lookupKey = "";
        if (number == null || number.isEmpty()) {
            return lookupKey;
        }
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.LOOKUP_KEY}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                lookupKey = cursor.getString(0);
            }
            cursor.close();
        }
        return lookupKey;
    }

    /** The contact id behind a lookup URI, or "" when it can't be found. */
    public static String getContactFavoriteId(Context context, Uri contactUri) {
        String id = "";
        Cursor cursor = context.getContentResolver().query(contactUri, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getString(0);
            }
            cursor.close();
        }
        return id;
    }

    public static void saveFavoriteId(Context context, String contactId) {
        setStarred(context, ContactsContract.Contacts._ID + "=?", contactId, 1);
    }

    public static void addToFavorites(Context context, String name) {
        setStarred(context, ContactsContract.Contacts.DISPLAY_NAME + "=?", name, 1);
    }

    public static void removeFromFavorites(Context context, String name) {
        setStarred(context, ContactsContract.Contacts.DISPLAY_NAME + "=?", name, 0);
    }

    /** Deletes the contact that has this number and this name. */
    public static void deleteContact(Context context, String number, String name) {
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.LOOKUP_KEY,
                        ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            if (name == null || name.equalsIgnoreCase(cursor.getString(2))) {
                context.getContentResolver().delete(ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1)), null, null);
            }
        }
        cursor.close();
    }

    /** Ends the ringing call: through TelecomManager from Android 9, else through ITelephony. */
    public static void endCall(Context context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            telephony.getClass().getMethod("endCall").invoke(telephony);
        }
    }

    private static void setStarred(Context context, String selection, String value, int starred) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, starred);
        context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, selection, new String[]{value});
    }
}
