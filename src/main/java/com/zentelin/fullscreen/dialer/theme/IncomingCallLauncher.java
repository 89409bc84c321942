/*
 * Runs later to open the incoming caller screen, passing the number plus the receiver's screen-on
 * and caller-ID hiding flags as read at run time.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.Intent;

class IncomingCallLauncher implements Runnable {

    final BroadcastReceiver receiver;
    final Context context;
    final String phoneNumber;

    IncomingCallLauncher(BroadcastReceiver broadcastReceiver, Context context, String phoneNumber) {
        this.receiver = broadcastReceiver;
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    public void run() {
        Intent intent = new Intent(context, IncomingCallerScreen.class);
        intent.putExtra("incoming_phone_number", phoneNumber);
        // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP reuses a
        // screen already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("wasScreenOn", receiver.wasScreenOn);
        intent.putExtra("hideallidservice", receiver.hideAllIdService);
        intent.putExtra("hidecallerid", receiver.hideCallerId);
        context.startActivity(intent);
    }
}
