/*
 * Calls MessengerLauncher.sendMessage with the number fixed at construction whenever the bound
 * view is clicked, so each number row can carry its own listener.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class NumberMessageListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    NumberMessageListener(ContactDetailFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        MessengerLauncher launcher = new MessengerLauncher(fragment.getActivity());
        launcher.sendMessage(number);
    }
}
