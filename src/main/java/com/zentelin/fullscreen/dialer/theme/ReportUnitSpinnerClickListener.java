package com.zentelin.fullscreen.dialer.theme;

import android.view.View;

/**
 * Forwards a click to the unit Spinner of ReportForContactLog.
 */
class ReportUnitSpinnerClickListener implements View.OnClickListener {

    final ReportForContactLog activity;

    ReportUnitSpinnerClickListener(ReportForContactLog reportForContactLog) {
        this.activity = reportForContactLog;
    }

    @Override
    public void onClick(View view) {
        activity.unitSpinner.performClick();
    }
}
