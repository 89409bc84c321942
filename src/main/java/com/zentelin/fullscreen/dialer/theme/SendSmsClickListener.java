package com.zentelin.fullscreen.dialer.theme;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;

import java.util.ArrayList;

class SendSmsClickListener implements View.OnClickListener {

    final SendSmsActivity activity;

    SendSmsClickListener(SendSmsActivity sendSmsActivity) {

        this.activity = sendSmsActivity;
    }

    @Override
    public void onClick(View view) {

        PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0,
                new Intent("SMS_SENT"), 0);
        PendingIntent deliveryPI = PendingIntent.getBroadcast(activity, 0,
                new Intent("SMS_DELIVERED"), 0);
        String typedMessage = activity.messageText.getText().toString();
        activity.preferences = activity.getSharedPreferences("trans_call", Context.MODE_PRIVATE);
        activity.messageToSend = activity.preferences.getString("dangerString", typedMessage);
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(activity.numberText.getText().toString(), null, activity.messageToSend, sentPI, deliveryPI);

        try {
            Class[] parameterTypes = {String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class, boolean.class, int.class, int.class, int.class};
            java.lang.reflect.Method sendMultipartText
                    = sms.getClass().getMethod("sendMultipartTextMessage", parameterTypes);
            sendMultipartText.invoke(sms, sms, null, sms.divideMessage(activity.messageToSend), null, null, false, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
