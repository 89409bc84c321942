package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Full-screen callee screen for an outgoing call, opened by OutgoingCallLauncher with the extras
 * of the NEW_OUTGOING_CALL broadcast. It shows the callee's name, number and photo, and closes
 * when the call ends.
 */
public class OutgoingCallerScreen extends Activity {

    TelephonyManager telephonyManager;
    PhoneStateListener callEndListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caller_screen);
        IncomingCallerScreen.showCaller(this, getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        callEndListener = new CallEndListener(this, TelephonyManager.CALL_STATE_IDLE, false);
        telephonyManager.listen(callEndListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy() {
        telephonyManager.listen(callEndListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
