package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class FinishScreenDelayClickListener implements View.OnClickListener {

    final ScreenDelayActivity activity;

    FinishScreenDelayClickListener(ScreenDelayActivity screenDelayActivity) {

        this.activity = screenDelayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
