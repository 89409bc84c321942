package com.zentelin.fullscreen.dialer.theme;

import android.text.format.DateFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * A formatter that shows axis values of the chart in ReportForContactLog as times.
 */
class TimeAxisFormatter implements IAxisValueFormatter {

    final ReportForContactLog activity;

    TimeAxisFormatter(ReportForContactLog activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        if ((long) value != 0) return DateFormat.format("HH:mm", (long) value).toString();

        return "00:00";
    }
}
