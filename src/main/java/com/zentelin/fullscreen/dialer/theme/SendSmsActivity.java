package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * SMS reply to the number in the extra "number", opened from the quick bubble's call tools. The
 * saved auto-reply text is the message when one is saved. The list shows the messages exchanged
 * with the number; the send and delivery results are shown while the screen is open.
 */
public class SendSmsActivity extends Activity {

    EditText numberText;
    EditText messageText;
    SharedPreferences preferences;
    String messageToSend;
    SmsResultReceiver resultReceiver;
    SmsDeliveryReceiver deliveryReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_sms);
        String number = getIntent().getStringExtra("number");
        numberText = (EditText) findViewById(R.id.sms_number);
        messageText = (EditText) findViewById(R.id.sms_message);
        numberText.setText(number);
        preferences = getSharedPreferences("trans_call", MODE_PRIVATE);
        if (preferences.contains("dangerString")) {
            messageText.setText(preferences.getString("dangerString", ""));
        }
        findViewById(R.id.sms_send).setOnClickListener(new SendSmsClickListener(this));
        findViewById(R.id.sms_cancel).setOnClickListener(new CancelSendClickListener(this));
        resultReceiver = new SmsResultReceiver(this);
        deliveryReceiver = new SmsDeliveryReceiver(this);
        registerReceiver(resultReceiver, new IntentFilter("SMS_SENT"));
        registerReceiver(deliveryReceiver, new IntentFilter("SMS_DELIVERED"));

        // Each message as "number;date;body;type", oldest first, as SmsListAdapter reads it.
        ArrayList<String> messages = new ArrayList<>();
        Cursor cursor = getContentResolver().query(Uri.parse("content://sms"),
                new String[]{"address", "date", "body", "type"}, "address=?", new String[]{"" + number}, "date");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                messages.add(cursor.getString(0) + ";" + cursor.getLong(1) + ";" + cursor.getString(2) + ";" + cursor.getInt(3));
            }
            cursor.close();
        }
        ((ListView) findViewById(R.id.sms_list)).setAdapter(new SmsListAdapter(this, R.layout.sms_list_item, messages));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(resultReceiver);
        unregisterReceiver(deliveryReceiver);
        super.onDestroy();
    }
}
