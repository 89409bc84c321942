package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Dials the number bound to this row when the row or its call icon is tapped.
 */
class ContactNumberListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    ContactNumberListener(ContactDetailFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        fragment.dialNumber(number);
    }
}
