package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

/**
 * Opens the call-log report of the shown number; the name is the toolbar title, as a CharSequence.
 */
class CallLogReportClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CallLogReportClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReportForContactLog.class);
        intent.putExtra("name", activity.collapsingToolbar.getTitle());
        intent.putExtra("number", activity.numberExtra);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
