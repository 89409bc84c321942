/*
 * Sends an SMS to the number given at construction through MessengerLauncher.sendSms when clicked,
 * so each number gets its own instance.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class NumberSmsListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    NumberSmsListener(ContactDetailFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        // A new launcher is built on each click from the fragment's current activity.
        MessengerLauncher launcher = new MessengerLauncher(fragment.getActivity());
        launcher.sendSms(number);
    }
}
