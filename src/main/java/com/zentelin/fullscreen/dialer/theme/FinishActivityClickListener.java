package com.zentelin.fullscreen.dialer.theme;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the plain settings screens: closes the screen with the slide-out exit.
 */
class FinishActivityClickListener implements View.OnClickListener {

    final Activity activity;

    FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
