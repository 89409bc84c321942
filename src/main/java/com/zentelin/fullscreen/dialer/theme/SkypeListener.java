/*
 * Opens the detail screen's numberExtra through openSkype on a new MessengerLauncher, which uses
 * the activity as its context.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

import com.zentelin.fullscreen.dialer.theme.util.MessengerLauncher;

class SkypeListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    SkypeListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        new MessengerLauncher(activity)
                .openSkype(activity.numberExtra);
    }
}
