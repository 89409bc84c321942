package com.zentelin.fullscreen.dialer.theme.quickbubble;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zentelin.fullscreen.dialer.theme.R;

/**
 * Dialog for a note about the number in the extra "number". The note text is shared through the
 * share views; the dialog closes when it is left, except for the share chooser it opens.
 */
public class TakeNoteDialogActivity extends Activity {

    EditText noteInput;
    boolean closeOnPause = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_note_dialog);
        ((TextView) findViewById(R.id.note_number)).setText(getIntent().getStringExtra("number"));
        noteInput = (EditText) findViewById(R.id.note_input);
        findViewById(R.id.share_note).setOnClickListener(new ShareNoteListener(this));
        findViewById(R.id.share_note_icon).setOnClickListener(new ShareNoteListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (closeOnPause) {
            finish();
        }
    }
}
