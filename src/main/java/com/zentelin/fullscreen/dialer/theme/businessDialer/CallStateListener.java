/*
 * Reacts to call-state changes while the service auto-dials. A return to idle restarts the
 * service's tick runnable and sends a local "beforeNextCall" broadcast with the member cursor's
 * position and count. An incoming ring sets the service's ringing flag and stops the service, and
 * going off-hook clears the flag.
 */
package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final BusinessCallService service;
    Cursor cursor;
    int lastState = TelephonyManager.CALL_STATE_IDLE;

    Context context;

    public CallStateListener(
            BusinessCallService businessCallService, Context context, Cursor cursor) {
        super();
        service = businessCallService;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        // Only real transitions act: a repeated report of the same state is ignored, and because
        // lastState starts idle, an idle report before any call does nothing.
        if (lastState != state) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:

                    // Posting with zero delay restarts the once-a-second countdown toward the next
                    // dial as soon as a call ends.
                    service.tickHandler.postDelayed(service.tickRunnable, 0);
                    Intent intent = new Intent("beforeNextCall");
                    intent.putExtra("pos", service.memberCursor.getPosition());
                    intent.putExtra("count", service.memberCursor.getCount());
                    LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    service.ringing = true;

                    service.stopService(new Intent(service, BusinessCallService.class));
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    service.ringing = false;
                    break;
            }
            lastState = state;
        }
    }
}
