/*
 * Opens the detail screen's numberExtra through openViber on a new MessengerLauncher, which uses
 * the activity as its context.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class ViberListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ViberListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        new MessengerLauncher(activity)
                .openViber(activity.numberExtra);
    }
}
