package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

/**
 * Caller screen for an incoming call, opened by IncomingCallLauncher. It shows the caller's name,
 * number and photo from the contacts, or hides them when the "hideallidservice" or "hidecallerid"
 * extra says so. It covers the whole screen while full-screen caller ID is on, and closes when
 * the call ends, or when it is answered while the call-received screen is off.
 */
public class IncomingCallerScreen extends Activity {

    TelephonyManager telephonyManager;
    PhoneStateListener callEndListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (settings.getBoolean("offonfullscreenid", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The phone woke for this call, so the screen shows over the lock screen.
        if (!getIntent().getBooleanExtra("wasScreenOn", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.caller_screen);
        showCallerOf(getIntent());
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        callEndListener = new CallEndListener(this, TelephonyManager.CALL_STATE_RINGING, !settings.getBoolean("offoncallreceived", true));
        telephonyManager.listen(callEndListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /** A later ring of the same call (Android 9+ sends the numbered one second) or a waiting call. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showCallerOf(intent);
    }

    private void showCallerOf(Intent intent) {
        if (intent.getBooleanExtra("hideallidservice", false) || intent.getBooleanExtra("hidecallerid", false)) {
            ((TextView) findViewById(R.id.caller_name)).setText(R.string.caller_id_hidden);
        } else {
            showCaller(this, intent.getStringExtra("incoming_phone_number"));
        }
    }

    /** Shows the number, and the name and photo of the contact that has it. */
    static void showCaller(Activity activity, String number) {
        ((TextView) activity.findViewById(R.id.caller_number)).setText(number);
        if (number == null || number.length() == 0) {
            return;
        }
        Cursor cursor = activity.getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ((TextView) activity.findViewById(R.id.caller_name)).setText(cursor.getString(0));
                InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(1)), true);
                if (photo != null) {
                    ((ImageView) activity.findViewById(R.id.caller_photo)).setImageBitmap(BitmapFactory.decodeStream(photo));
                }
            }
            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        telephonyManager.listen(callEndListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
