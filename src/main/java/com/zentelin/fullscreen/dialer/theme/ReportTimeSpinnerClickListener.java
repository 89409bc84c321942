package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Responsible for triggering the "time" Spinner in ReportForContactLog.
 */
class ReportTimeSpinnerClickListener implements View.OnClickListener {

    final ReportForContactLog activity;

    ReportTimeSpinnerClickListener(ReportForContactLog reportForContactLog) {
        this.activity = reportForContactLog;
    }

    @Override
    public void onClick(View view) {
        activity.timeSpinner.performClick();
    }
}
