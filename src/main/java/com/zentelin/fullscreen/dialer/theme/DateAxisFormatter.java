package com.zentelin.fullscreen.dialer.theme;

import android.text.format.DateFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * A formatter that shows axis values of the chart in ReportForContactLog as dates.
 */
class DateAxisFormatter implements IAxisValueFormatter {

    final ReportForContactLog activity;

    DateAxisFormatter(ReportForContactLog activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return DateFormat.format("dd/MM", (long) value).toString();
    }
}
