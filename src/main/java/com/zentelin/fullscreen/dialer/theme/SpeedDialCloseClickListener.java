/*
 * Closes the contact speed-dial screen with the hold-and-slide-right exit animation.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for SpeedDialActivity
 */

class SpeedDialCloseClickListener implements View.OnClickListener {
    final SpeedDialActivity activity;
    SpeedDialCloseClickListener(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Called after finish() so it replaces this exit's default animation.
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
