/*
 * Shows a short toast reporting whether a sent SMS was delivered, chosen from the delivery
 * broadcast's result code.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * SmsDeliveryReceiver class notifies the user whether their
 * SMS was delivered
 */

class SmsDeliveryReceiver extends BroadcastReceiver {
    final SendSmsActivity activity;
    SmsDeliveryReceiver(SendSmsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Result codes other than RESULT_OK and RESULT_CANCELED show no toast.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                // Toasts use the activity's base context, not the context passed to onReceive.
                Toast.makeText(activity.getBaseContext(), "SMS Delivered",
                        Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(activity.getBaseContext(), "SMS not delivered",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
