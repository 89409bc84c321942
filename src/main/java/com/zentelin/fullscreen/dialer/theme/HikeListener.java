/*
 * Opens a chat for the detail screen's numberExtra through openHikeChat on a new
 * MessengerLauncher, which uses the activity as its context.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class HikeListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    HikeListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        new MessengerLauncher(activity)
                .openHikeChat(activity.numberExtra);
    }
}
