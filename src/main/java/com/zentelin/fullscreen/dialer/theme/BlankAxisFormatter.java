package com.zentelin.fullscreen.dialer.theme;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * A formatter for the chart in ReportForContactLog that returns a blank string.
 */
class BlankAxisFormatter implements IAxisValueFormatter {

    final ReportForContactLog activity;

    BlankAxisFormatter(ReportForContactLog activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }
}
