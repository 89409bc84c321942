package com.zentelin.fullscreen.dialer.theme;

import android.text.Editable;
import android.text.TextWatcher;

class DialerTextWatcher implements TextWatcher {
    final DialpadFragment fragment;

    DialerTextWatcher(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * actionButtonsShown is 1 while the action buttons are shown, 0 while hidden. Show and hide
     * then run only when the text changes between empty and non-empty, not on every keystroke.
     */
    public void afterTextChanged(Editable s) {
        if (this.fragment.numberText.getText().toString().length() > 0) {
            if (this.fragment.actionButtonsShown == 0) {
                this.fragment.showActionButtons();
                this.fragment.actionButtonsShown = 1;
            }
        } else if (this.fragment.numberText.getText().toString().length() == 0 && this.fragment.actionButtonsShown == 1) {
            this.fragment.hideActionButtonsAnimated();
            this.fragment.actionButtonsShown = 0;
        }
    }
}
