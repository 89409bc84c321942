package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * The call icon of a number row: a tap dials the number, the same as ContactNumberListener.
 */
class ContactDetailCallIconListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    ContactDetailCallIconListener(ContactDetailFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        fragment.dialNumber(number);
    }
}
