/*
 * Runs later to open the outgoing caller screen, copying every extra from the triggering intent.
 * When the receiver's outgoing check is on, the screen opens only if that check passed or the
 * "correct" preference is false.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.Intent;

class OutgoingCallLauncher implements Runnable {

    final BroadcastReceiver receiver;
    final Context context;
    final Intent intent;

    OutgoingCallLauncher(BroadcastReceiver broadcastReceiver, Context context, Intent intent) {
        this.receiver = broadcastReceiver;
        this.context = context;
        this.intent = intent;
    }

    public void run() {
        Intent screenIntent = new Intent(context, OutgoingCallerScreen.class);
        screenIntent.putExtras(intent);
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (receiver.outgoingCheckEnabled) {
            // A missing "correct" preference counts as true, so with the check on and not passed,
            // nothing opens.
            if (receiver.outgoingCheckPassed || !receiver.preferences.getBoolean("correct", true)) {
                context.startActivity(screenIntent);
                return;
            }
            return;
        }
        context.startActivity(screenIntent);
    }
}
