package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

/**
 * Opens a WhatsApp chat with this row's number; one launcher per tap.
 */
class NumberWhatsappListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    NumberWhatsappListener(ContactDetailFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        MessengerLauncher launcher = new MessengerLauncher(fragment.getActivity());
        launcher.openWhatsappChat(number);
    }
}
