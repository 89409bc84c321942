/*
 * Long-pressing clears the dial field and the name, restores the add button and keypad buttons,
 * and resets the contact search, the contact index and the call button.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {
    final DialpadFragment fragment;

    ClearLongClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public boolean onLongClick(View v) {
        this.fragment.numberText.setText("");
        this.fragment.nameText.setText("");
        this.fragment.addButton.setImageDrawable(this.fragment.themeHelper.getDrawable2("d_add", this.fragment.resources));
        this.fragment.showKeypadButtons();
        this.fragment.contactSource.search(null);
        this.fragment.playKeypadSound("9", this.fragment.keypadPlayer);
        this.fragment.contactIndex = 0;
        this.fragment.resetCallButton();
        this.fragment.fadeInCallButton();
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // may also run.
        return false;
    }
}
