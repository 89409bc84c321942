/*
 * Handles a keypad digit button. A button tagged empty appends its digit to the dial field and
 * searches contacts on the new text. It then shows the first match's name and photo, or, when
 * nothing matches, resets the name, add button, keypad buttons and call button. Any other tag is
 * stored as lastTag and passed to dialViaApp instead of typing.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.text.TextUtils;
import android.view.View;

import com.zentelin.fullscreen.dialer.theme.contact.SearchContact;

class DigitClickListener implements View.OnClickListener {
    final String digit;
    final DialpadFragment fragment;
    /**
     * Position of this button in the fragment's digitButtons, used to read its current tag on each
     * press.
     */
    final int index;

    DigitClickListener(DialpadFragment dialpadFragment, int index, String digit) {
        this.fragment = dialpadFragment;
        this.index = index;
        this.digit = digit;
    }

    public void onClick(View v) {
        // The tag is read at click time, not at construction, so retagging a button switches it
        // between typing and dialViaApp without a new listener.
        if (this.fragment.digitButtons[this.index].getTag().toString().equals("empty")) {
            // Counts typed digits. The tap intro shows once the count reaches 2 and while it
            // stays below 10.
            this.fragment.typedDigitCount++;
            if (this.fragment.typedDigitCount >= 2 && this.fragment.typedDigitCount < 10) {
                this.fragment.showTapIntro();
            }
            // For example, with 98 in the field, a press on 7 gives 987, and the search runs on
            // 987.
            this.fragment.numberText.setText(this.fragment.numberText.getText() + this.digit);
            this.fragment.numberText.setEllipsize(TextUtils.TruncateAt.END);
            this.fragment.numberText.setSingleLine(true);
            this.fragment.contactSource.search(this.fragment.numberText.getText().toString());
            if (this.fragment.contactSource.getSearchResults().size() > 0) {
                this.fragment.nameText.setText(((SearchContact) this.fragment.contactSource.getSearchResults().get(0)).getName());
                // The first match's photo goes on the call button; the branch below takes it off.
                this.fragment.loadContactPhoto(((SearchContact) this.fragment.contactSource.getSearchResults().get(0)).getNumber());
            } else {
                this.fragment.nameText.setText("");
                this.fragment.addButton.setImageDrawable(this.fragment.themeHelper.getDrawable2("d_add", this.fragment.resources));
                this.fragment.showKeypadButtons();
                this.fragment.resetCallButton();
            }
            this.fragment.playKeypadSound(this.digit, this.fragment.keypadPlayer);
            this.fragment.contactIndex = 0;
            return;
        }
        this.fragment.lastTag = this.fragment.digitButtons[this.index].getTag().toString();
        this.fragment.dialViaApp(this.fragment.lastTag);
    }
}
