package com.zentelin.fullscreen.dialer.theme;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReportForContactLog activity;

    StartDateSetListener(ReportForContactLog reportForContactLog) {
        this.activity = reportForContactLog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // today itself is allowed, although its time may lie just after the reference time
        if (!selectedDate.getTime().after(activity.today.getTime())
                || (selectedDate.get(Calendar.YEAR) == activity.today.get(Calendar.YEAR)
                && selectedDate.get(Calendar.DAY_OF_YEAR) == activity.today.get(Calendar.DAY_OF_YEAR))) {

            activity.startDate.set(Calendar.YEAR, year);
            activity.startDate.set(Calendar.MONTH, monthOfYear);
            activity.startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            activity.startDateText.setText("Date : " + DateFormat.format("dd/MM/yyyy", activity.startDate).toString());
            activity.startDateChosen = true;
            activity.onStartDateChosen();

        } else {
            Toast.makeText(activity.getBaseContext(), "Date Can't Set in Future!", Toast.LENGTH_SHORT).show();
        }
    }
}
