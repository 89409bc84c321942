package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class CancelSendClickListener implements View.OnClickListener {

    final SendSmsActivity activity;

    CancelSendClickListener(SendSmsActivity sendSmsActivity) {

        this.activity = sendSmsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
    }

}
