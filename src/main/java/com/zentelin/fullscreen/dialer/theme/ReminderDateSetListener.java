/*
 * Receives the picked date and stores its year, month and day on the fragment. It then opens a
 * 12-hour time picker seeded with the hour and minute of the original click. If the date lies
 * before that click, a toast refuses it instead.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReminderClickListener parent;
    final Date selectedDate;
    final int hour;
    final int minute;

    ReminderDateSetListener(ReminderClickListener reminderClickListener, Date selectedDate, int hour, int minute) {
        this.parent = reminderClickListener;
        this.selectedDate = selectedDate;
        this.hour = hour;
        this.minute = minute;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        parent. fragment.reminderYear = year;
        parent.fragment.reminderMonth = monthOfYear;
        parent.fragment.reminderDay = dayOfMonth;
        // getInstance starts at the current time of day, which is kept. Picking today therefore
        // yields a moment slightly after selectedDate and passes, while yesterday fails. The same
        // calendar is handed to the time listener.
        final Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, parent.fragment.reminderYear);
        calendar2.set(Calendar.MONTH, parent.fragment.reminderMonth);
        calendar2.set(Calendar.DAY_OF_MONTH, parent.fragment.reminderDay);
        final Date reminderDate = calendar2.getTime();
        if (!reminderDate.before(selectedDate)) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(parent.fragment.getActivity(),
                    new ReminderTimeSetListener(this, calendar2), hour, minute, false);
            timePickerDialog.show();
        } else {
            Toast.makeText(parent.fragment.getActivity(),
                    "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
        }
    }
}
