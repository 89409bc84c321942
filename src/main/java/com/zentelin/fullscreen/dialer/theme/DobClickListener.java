package com.zentelin.fullscreen.dialer.theme;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Birthday field: a date picker on activity.calendar; the date is written as dd/MM/yyyy.
 */
class DobClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    final AddNewContactActivity activity;

    DobClickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(activity, this, activity.calendar.get(Calendar.YEAR),
                activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(year, month, dayOfMonth);
        activity.dobField.setText(activity.dateFormat.format(activity.calendar.getTime()));
    }
}
