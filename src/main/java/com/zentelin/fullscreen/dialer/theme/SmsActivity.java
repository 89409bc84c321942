package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Edits the auto-reply text: "dangerString" in the "trans_call" file, which SendSmsClickListener
 * sends.
 */
public class SmsActivity extends Activity {

    String autoReplyText;
    EditText autoReplyInput;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reply);
        preferences = getSharedPreferences("trans_call", Context.MODE_PRIVATE);
        autoReplyInput = (EditText) findViewById(R.id.auto_reply_input);
        autoReplyInput.setText(preferences.getString("dangerString", ""));
        findViewById(R.id.auto_reply_save).setOnClickListener(new AutoReplySaveClickListener(this));
        findViewById(R.id.auto_reply_back).setOnClickListener(new SmsBackClickListener(this));
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoReplyInput.getWindowToken(), 0);
    }

    /**
     * Confirms the save; AutoReplySaveClickListener stores the text right after.
     */
    void handleSave() {
        Toast.makeText(this, "Auto-reply text saved", Toast.LENGTH_SHORT).show();
    }
}
