package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Despite its name, a tap dials the number, the same as ContactNumberListener.
 */
class ContactNumberCopyListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    ContactNumberCopyListener(ContactDetailFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        fragment.dialNumber(number);
    }
}
