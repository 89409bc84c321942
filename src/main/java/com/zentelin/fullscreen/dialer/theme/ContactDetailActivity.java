package com.zentelin.fullscreen.dialer.theme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows one contact: hosts ContactDetailFragment for the contact URI in the intent data. The
 * intent must carry a "backlabel" extra.
 */
public class ContactDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ContactDetailFragment.newInstance(getIntent().getData()))
                    .commit();
        }
    }
}
