package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

class FinishWithTransitionClickListener implements View.OnClickListener {

    final ReportForContactLog activity;

    FinishWithTransitionClickListener(ReportForContactLog reportForContactLog) {

        this.activity = reportForContactLog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
