/*
 * Clears a contact's default number by storing the marker value "empty" under its preference key,
 * then hides the default-number row and its divider.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class RemoveDefaultNumberListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final SharedPreferences prefs;
    final String number;

    RemoveDefaultNumberListener(ContactDetailFragment fragment, SharedPreferences prefs, String number) {
        this.fragment = fragment;
        this.prefs = prefs;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key is default_number plus the number passed in, so 555 gives default_number555; the
        // key keeps a marker value and is not removed.
        editor.putString("default_number" + number, "empty");
        editor.commit();
        fragment.setDefaultNumberText.setVisibility(View.GONE);
        fragment.divider9.setVisibility(View.GONE);

        Toast.makeText(fragment.getActivity(), "Default number removed", Toast.LENGTH_SHORT).show();

    }
}
