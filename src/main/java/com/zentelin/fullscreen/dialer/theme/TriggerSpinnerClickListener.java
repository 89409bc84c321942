package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Responsible for triggering the "time" Spinner in ReportForContactLog.
 */
class TriggerSpinnerClickListener implements View.OnClickListener {

    final ReportForContactLog activity;

    TriggerSpinnerClickListener(ReportForContactLog reportForContactLog) {
        this.activity = reportForContactLog;
    }

    @Override
    public void onClick(View view) {
        activity.timeSpinner.performClick();
    }
}
