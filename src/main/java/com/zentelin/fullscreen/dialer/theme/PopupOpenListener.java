package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class PopupOpenListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    PopupOpenListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Dials the detail screen's number; no popup is opened here.
     */
    public void onClick(View view) {
        activity.dialNumber();
    }
}
