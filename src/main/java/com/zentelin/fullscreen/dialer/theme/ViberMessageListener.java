/*
 * Opens Viber for the contact's first stored number through MessengerLauncher on click.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class ViberMessageListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ViberMessageListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessengerLauncher viberLauncher = new MessengerLauncher(fragment.getActivity());
        // get(0) throws on an empty list, so the contact must have at least one number when this
        // view is clicked.
        viberLauncher.openViber(fragment.phoneNumbers.get(0).toString());
    }
}
