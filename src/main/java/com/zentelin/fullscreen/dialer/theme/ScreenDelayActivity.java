package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Edits how long the incoming and outgoing caller screens wait before they show: "incomingdelay"
 * and "outgoingdelay" in the "settings" file, where DialpadFragment stores their first values.
 * Each Save button clamps and stores its own value.
 */
public class ScreenDelayActivity extends Activity {

    EditText incomingDelayText;
    EditText outgoingDelayText;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_delay);
        preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);

        incomingDelayText = (EditText) findViewById(R.id.incoming_delay_input);
        outgoingDelayText = (EditText) findViewById(R.id.outgoing_delay_input);
        // The defaults are the values an empty field saves.
        incomingDelayText.setText(String.valueOf(preferences.getInt("incomingdelay", 500)));
        outgoingDelayText.setText(String.valueOf(preferences.getInt("outgoingdelay", 600)));

        findViewById(R.id.incoming_delay_save).setOnClickListener(new IncomingDelayClickListener(this));
        findViewById(R.id.outgoing_delay_save).setOnClickListener(new OutgoingDelayClickListener(this));
        findViewById(R.id.screen_delay_back).setOnClickListener(new FinishScreenDelayClickListener(this));
    }
}
