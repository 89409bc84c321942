/*
 * Opens a Hike chat with the contact's first stored number through MessengerLauncher on click.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class HikeMessageListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    HikeMessageListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessengerLauncher hikeLauncher = new MessengerLauncher(fragment.getActivity());
        // get(0) throws when phoneNumbers is empty, so the contact must have a number.
        hikeLauncher.openHikeChat(fragment.phoneNumbers.get(0).toString());
    }
}
