package com.zentelin.fullscreen.dialer.theme;

import android.content.Intent;
import android.view.View;

/**
 * Opens the CSV export of the call history for the number shown in
 * ReportForContactLog.
 */
class OpenCsvExportClickListener implements View.OnClickListener {

    final ReportForContactLog activity;

    OpenCsvExportClickListener(ReportForContactLog activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent in = new Intent(activity, CreateSingleCallHistoryCSV.class);
        in.putExtra("number", activity.number);
        activity.startActivity(in);
    }
}
