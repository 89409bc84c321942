package com.zentelin.fullscreen.dialer.theme;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Applies the chosen date range within ReportForContactLog.
 */
class DateRangeToggleClickListener implements View.OnClickListener {

    final ReportForContactLog activity;

    DateRangeToggleClickListener(ReportForContactLog reportForContactLog) {

        this.activity = reportForContactLog;
    }

    @Override
    public void onClick(View view) {

        if (activity.startDateChosen || activity.endDateChosen) {
            activity.startDateChosen = false;
            activity.endDateChosen = false;
            if (activity.startDate.getTime().before(activity.endDate.getTime())) {
                activity.startDate.add(Calendar.DAY_OF_YEAR, -1);
                activity.loadReportForRange(activity.startDate, activity.endDate);
                activity.startDateText.setVisibility(View.VISIBLE);
                activity.endDateText.setVisibility(View.VISIBLE);

            } else {
                activity.startDateText.setText("");
                activity.endDateText.setText("");
                Toast.makeText(activity.getBaseContext(), "Select End date grater than Start Date", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
