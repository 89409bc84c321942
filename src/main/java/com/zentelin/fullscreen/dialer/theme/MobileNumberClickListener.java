package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * A tap on the shown number dials it.
 */
class MobileNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    MobileNumberClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialNumber();
    }
}
