package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Back of the detail screen: closes it with the slide-out.
 */
class CallDetailBackClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CallDetailBackClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
