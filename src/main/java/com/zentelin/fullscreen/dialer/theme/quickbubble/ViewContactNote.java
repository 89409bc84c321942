package com.zentelin.fullscreen.dialer.theme.quickbubble;

import android.app.Activity;
import android.os.Bundle;

import com.zentelin.fullscreen.dialer.theme.R;

import java.util.ArrayList;

/**
 * Note screen of a contact, opened from the contact and call details with the contact's numbers
 * in the Bundle "numbers" under "all_number". Back closes it; "add note" opens
 * TakeNoteDialogActivity for one of the numbers.
 */
public class ViewContactNote extends Activity {

    ArrayList<String> numbers;
    boolean openingNoteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_contact_note);
        numbers = getIntent().getBundleExtra("numbers").getStringArrayList("all_number");
        findViewById(R.id.note_back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.add_note).setOnClickListener(new AddNoteClickListener(this));
    }

    // Leaving the screen closes it, except when the note dialog it opens pauses it.
    @Override
    protected void onPause() {
        super.onPause();
        if (!openingNoteDialog) {
            finish();
        }
    }
}
