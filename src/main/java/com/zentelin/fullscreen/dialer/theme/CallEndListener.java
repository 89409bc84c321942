package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Closes a caller screen when its call ends (idle after ringing or off-hook), and on off-hook
 * too when the screen must not stay for an answered call.
 */
class CallEndListener extends PhoneStateListener {

    final Activity activity;
    final boolean closeOnAnswer;
    int lastState;

    // lastState is the state the screen was opened in: an incoming screen (ringing) closes on a
    // first idle report, as the call ended before it opened; an outgoing screen (idle) ignores it,
    // as the call may not be off-hook yet.
    CallEndListener(Activity activity, int lastState, boolean closeOnAnswer) {
        this.activity = activity;
        this.lastState = lastState;
        this.closeOnAnswer = closeOnAnswer;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (lastState != state && (state == TelephonyManager.CALL_STATE_IDLE || (state == TelephonyManager.CALL_STATE_OFFHOOK && closeOnAnswer))) {
            activity.finish();
        }
        lastState = state;
    }
}
