/*
 * Appends the pressed key's tag text to the dial field, plays the star sound and resets the
 * contact index, without running a contact search.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class StarKeyListener implements View.OnClickListener {
    final DialpadFragment fragment;

    StarKeyListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public void onClick(View v) {
        String tone = "" + v.getTag();
        this.fragment.numberText.setText(this.fragment.numberText.getText() + tone);
        this.fragment.playKeypadSound("star", this.fragment.keypadPlayer);
        this.fragment.contactIndex = 0;
    }
}
