/*
 * Starts a call to the detail screen's numberExtra through startWhatsappCall on a new
 * MessengerLauncher, which uses the activity as its context.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class WhatsappCallListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    WhatsappCallListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        new MessengerLauncher(activity)
                .startWhatsappCall(activity.numberExtra);
    }
}
