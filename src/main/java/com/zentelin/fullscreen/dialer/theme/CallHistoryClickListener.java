package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

/**
 * Opens every call of the shown number.
 */
class CallHistoryClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CallHistoryClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ViewAllCallHistory.class);
        intent.putExtra("number", activity.numberExtra);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
