/*
 * Keeps a shared calendar in step with the date picker and shows the chosen moment in the dialog
 * title. Each change writes every field into the calendar and renders the title with the weekday
 * name appended. The confirm button later formats this same calendar.
 */
package com.rendator.widgets.wheelview;

import android.widget.TextView;

import com.rendator.widgets.wheelview.picker.ScheduleDateListener;
import com.rendator.widgets.wheelview.picker.ScheduleDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class ScheduleChangeListener implements ScheduleDateListener {
    private final Calendar calendar;
    private final SimpleDateFormat dateFormat;
    private final TextView timeView;

    ScheduleChangeListener(ScheduleDialog scheduleDialog, Calendar calendar, TextView tv_title, SimpleDateFormat text) {
        this.calendar = calendar;
        this.timeView = tv_title;
        this.dateFormat = text;
    }

    @Override
    public void onDateTimeChanged(int year, int month, int day, int weekDay, int hour, int minute) {
        calendar.set(Calendar.YEAR, year);
        // The picker's month is treated as 1-based while Calendar's is 0-based, so a month of 3 is
        // stored as 2, which is March.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Clears the seconds left over from when the calendar was created.
        calendar.set(Calendar.SECOND, 0);
        timeView.setText(dateFormat.format(calendar.getTime()) + " " + "周" + ScheduleDatePicker.weekdayName(weekDay));
    }
}
