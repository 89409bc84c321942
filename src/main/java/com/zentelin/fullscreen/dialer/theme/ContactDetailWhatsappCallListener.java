/*
 * Starts a WhatsApp call to the contact's first stored number through a new MessengerLauncher on
 * each click.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class ContactDetailWhatsappCallListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    ContactDetailWhatsappCallListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessengerLauncher launcher = new MessengerLauncher(fragment.getActivity());
        // get(0) throws on an empty list, so phoneNumbers must hold at least one entry before this
        // view can be clicked.
        launcher.startWhatsappCall(fragment.phoneNumbers.get(0).toString());
    }
}
