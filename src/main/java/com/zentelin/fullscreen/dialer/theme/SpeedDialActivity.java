package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.TextView;

/**
 * Speed-dial setup: one button per key 1 to 9, each showing the number stored under its digit in
 * "speeddialpref" (the file the dialpad's long-press reads) or "Empty". A tap picks a phone number
 * from the contacts (ContactPickClickListener); a long press clears the slot.
 */
public class SpeedDialActivity extends Activity {
    String selectedTag;
    SharedPreferences preferences;
    /**
     * Indexed by digit; index 0 is unused, key 0 has no speed dial.
     */
    TextView[] speedDialButtons = new TextView[10];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_dial);
        preferences = getSharedPreferences("speeddialpref", MODE_PRIVATE);
        int[] ids = {0, R.id.speed_dial_1, R.id.speed_dial_2, R.id.speed_dial_3, R.id.speed_dial_4,
                R.id.speed_dial_5, R.id.speed_dial_6, R.id.speed_dial_7, R.id.speed_dial_8, R.id.speed_dial_9};
        for (int i = 1; i < 10; i++) {
            speedDialButtons[i] = (TextView) findViewById(ids[i]);
            // The listeners read the slot from the tag.
            speedDialButtons[i].setTag("" + i);
            String number = preferences.getString("" + i, "");
            speedDialButtons[i].setText(number.equals("") ? "Empty" : number);
            speedDialButtons[i].setOnClickListener(new ContactPickClickListener(this));
            speedDialButtons[i].setOnLongClickListener(new SpeedDialLongClickListener(this));
        }
        findViewById(R.id.speed_dial_close).setOnClickListener(new SpeedDialCloseClickListener(this));
    }

    /**
     * The picked phone row's number is stored under the slot that started the pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String number = cursor.getString(0);
                    preferences = getSharedPreferences("speeddialpref", MODE_PRIVATE);
                    preferences.edit().putString(selectedTag, number).commit();
                    speedDialButtons[Integer.parseInt(selectedTag)].setText(number);
                }
                cursor.close();
            }
        }
    }
}
