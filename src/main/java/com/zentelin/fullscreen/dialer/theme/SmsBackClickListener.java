/*
 * Hides the keyboard, closes the SMS screen and plays the hold-and-slide-right exit animation.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * OnClickListener for SmsActivity
 */

class SmsBackClickListener implements View.OnClickListener {
    final SmsActivity activity;
    SmsBackClickListener(SmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
        // Follows finish() so the animation applies to this exit.
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
