/*
 * Long-pressing a speed-dial key fills the dial field with the number stored under that key in the
 * speeddialpref preferences. A contact match shows the name, photo and speed dials. No match
 * resets the name, add button, keypad buttons and call button. An empty stored value only shows a
 * setup hint.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;

class SpeedDialSlotLongClickListener implements View.OnLongClickListener {
    final DialpadFragment fragment;
    /**
     * Preference key of this slot, set when the listener is built and used for every lookup.
     */
    final String speedDialKey;

    SpeedDialSlotLongClickListener(DialpadFragment dialpadFragment, String speedDialKey) {
        this.fragment = dialpadFragment;
        this.speedDialKey = speedDialKey;
    }

    public boolean onLongClick(View v) {
        // Read again on each press, so numbers saved on the speed-dial screen appear here.
        this.fragment.callPrefs = this.fragment.getActivity().getSharedPreferences("speeddialpref", Context.MODE_PRIVATE);
        // A missing key reads as the default empty string, which takes the hint branch.
        String number = this.fragment.callPrefs.getString(this.speedDialKey, "");
        if (!number.equals("")) {
            this.fragment.numberText.setText(number);
            this.fragment.contactSource.search(number);
            if (this.fragment.contactSource.getSearchResults().size() > 0) {
                SearchContact contact = (SearchContact) this.fragment.contactSource.getSearchResults().get(0);
                this.fragment.nameText.setText(contact.getName());
                this.fragment.loadContactPhoto(number);
                this.fragment.loadSpeedDials();
            } else {
                this.fragment.showKeypadButtons();
                this.fragment.nameText.setText("");
                this.fragment.addButton.setImageDrawable(this.fragment.themeHelper.getDrawable2("d_add", this.fragment.resources));
                this.fragment.resetCallButton();
            }
        } else {
            Toast.makeText(this.fragment.getActivity().getApplicationContext(), "Tap & Hold # to Setup Speed Dial", Toast.LENGTH_SHORT).show();
        }
        // The contact index is reset on every outcome, including the empty one.
        this.fragment.contactIndex = 0;
        return true;
    }
}
