package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * The listener for handling the triggering of report update via the "time" Spinner
 * in ReportForContactLog.
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final ReportForContactLog activity;

    SpinnerSelectionListener(ReportForContactLog reportForContactLog) {
        this.activity = reportForContactLog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

        ((TextView) adapterView.getChildAt(0)).setTextColor(activity.themeResources.getColor2("common_text_color", activity.themePackage));
        activity.loadReport(pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
