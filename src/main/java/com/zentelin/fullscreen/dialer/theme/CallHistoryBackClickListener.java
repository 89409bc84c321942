package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Back text and back arrow of the call history: close it with the slide-out.
 */
class CallHistoryBackClickListener implements View.OnClickListener {
    final ViewAllCallHistory history;

    CallHistoryBackClickListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        history.finish();
        history.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
