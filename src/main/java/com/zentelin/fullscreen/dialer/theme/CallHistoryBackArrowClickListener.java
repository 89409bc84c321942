package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * The back arrow area of the call history: closes the screen with the slide-out.
 */
class CallHistoryBackArrowClickListener implements View.OnClickListener {
    final ViewAllCallHistory history;

    CallHistoryBackArrowClickListener(ViewAllCallHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        history.finish();
        history.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
