package com.zentelin.fullscreen.dialer.theme;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Final step of reminder entry. It stores the picked hour and minute on the fragment and sets them
 * on the calendar carrying the picked date. It calls fragment.setReminder only when that moment is
 * not before the original click.
 */
class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ReminderDateSetListener parent;
    final Calendar calendar;

    ReminderTimeSetListener(ReminderDateSetListener reminderDateSetListener, Calendar calendar2) {
        this.parent = reminderDateSetListener;
        this.calendar = calendar2;
    }

    @Override
    public void onTimeSet(final TimePicker view, int hourOfDay,
                          int minute) {
        parent.parent.fragment.reminderHour = hourOfDay;
        parent.parent.fragment.reminderMinute = minute;
        // Seconds and milliseconds stay as they were when the calendar was created. For example,
        // after clicking at 10:30, picking 10:29 today is refused, while 10:31 passes.
        calendar.set(Calendar.MINUTE, parent.parent.fragment.reminderMinute);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        final Date reminderTime = calendar.getTime();
        if (!reminderTime.before(parent.selectedDate)) {
            parent.parent.fragment.setReminder();
        } else {
            Toast.makeText(parent.parent.fragment.getActivity(),
                    "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
        }

    }
}
