package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * The listener for the handling of time unit selection via the "time unit"
 * Spinner in ReportForContactLog.
 */
class TimeUnitSelectionListener implements AdapterView.OnItemSelectedListener {

    final ReportForContactLog activity;

    TimeUnitSelectionListener(ReportForContactLog reportForContactLog) {
        this.activity = reportForContactLog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

        ((TextView) adapterView.getChildAt(0)).setTextColor(activity.themeResources.getColor2("common_text_color", activity.themePackage));

        switch (pos) {
            case 0:
                if (!activity.timeUnit.equals("minutes")) {
                    activity.timeUnit = "minutes";
                    activity.loadReport(activity.timeSpinner.getSelectedItemPosition());
                    activity.chart.invalidate();
                }
                break;

            case 1:
                if (!activity.timeUnit.equals("seconds")) {
                    activity.timeUnit = "seconds";
                    activity.loadReport(activity.timeSpinner.getSelectedItemPosition());
                    activity.chart.invalidate();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
