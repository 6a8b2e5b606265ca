/*
 * Writes each date reported by the year-month-day picker into the calendar shared with the confirm
 * listener. It also rewrites the title as the formatted date, a space, the literal 周 and the
 * weekday name.
 */
package com.rendator.widgets.wheelview;

import android.widget.TextView;

import com.rendator.widgets.wheelview.picker.YearMonthDayListener;
import com.rendator.widgets.wheelview.picker.ScheduleDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class YearMonthDayChangeHandler implements YearMonthDayListener {
    final YearMonthDayDialog owner;
    private final Calendar calendar;
    private final TextView titleView;
    private final SimpleDateFormat dateFormat;

    YearMonthDayChangeHandler(YearMonthDayDialog owner, Calendar calendar, TextView titleView, SimpleDateFormat dateFormat) {
        this.owner = owner;
        this.calendar = calendar;
        this.titleView = titleView;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onDateChanged(int year, int month, int dayOfMonth,
            int dayOfWeek) {
        // Hour, minute and second are never set here, so they keep the calendar's creation time;
        // the yyyy-MM-dd format hides them.
        this.calendar.set(Calendar.YEAR, year);
        // The month goes into Calendar.MONTH unchanged, so it is treated as zero-based: 0 is
        // January and 11 is December.
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.titleView.setText(this.dateFormat
                .format(this.calendar.getTime())
                + " "
                + "周"
                + ScheduleDatePicker.weekdayName(dayOfWeek));
    }
}
