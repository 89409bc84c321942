/*
 * Forwards a tap to CalllogDetailActivity.dialNumber, which already holds the detail screen's
 * number; the clicked view itself is ignored.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CallDetailDialClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CallDetailDialClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Dials the detail screen's number.
     */
    public void onClick(View view) {
        activity.dialNumber();
    }
}
