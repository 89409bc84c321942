package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class FinishTransitionClickListener implements View.OnClickListener {

    final SelectTransitionEffect activity;

    FinishTransitionClickListener(SelectTransitionEffect selectTransitionEffect) {

        this.activity = selectTransitionEffect;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
