/*
 * Long-pressing appends a plus sign to the dial field, plays the sound keyed 0 and resets the
 * contact index. Returning true consumes the press, so no click follows.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class PlusKeyLongClickListener implements View.OnLongClickListener {
    final DialpadFragment fragment;

    PlusKeyLongClickListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public boolean onLongClick(View v) {
        this.fragment.numberText.setText(this.fragment.numberText.getText() + "+");
        this.fragment.playKeypadSound("0", this.fragment.keypadPlayer);
        this.fragment.contactIndex = 0;
        return true;
    }
}
