/*
 * Keeps a shared calendar in step with the five-minute schedule picker. Each change report is
 * written into the calendar, and the title is rewritten with the date, time and weekday. A toast
 * appears once if the chosen time moves more than ninety days from the reference time in either
 * direction.
 */
package com.rendator.widgets.wheelview;

import android.widget.TextView;
import android.widget.Toast;

import com.rendator.widgets.StringRes;
import com.rendator.widgets.wheelview.picker.ScheduleDateListener;
import com.rendator.widgets.wheelview.picker.ScheduleDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class ScheduleFiveMinChangeHandler implements ScheduleDateListener {
    final ScheduleFiveMinDialog owner;
    private final Calendar calendar;
    private final TextView titleView;
    private final SimpleDateFormat dateFormat;
    private final Calendar initDateC;
    /**
     * Set after the first toast, so the tip appears at most once for each handler, which means
     * once for each built dialog.
     */
    private boolean isToastShow;

    ScheduleFiveMinChangeHandler(ScheduleFiveMinDialog owner, Calendar calendar, TextView title,
            SimpleDateFormat dateFormat, Calendar initDateC) {
        this.owner = owner;
        this.calendar = calendar;
        this.titleView = title;
        this.dateFormat = dateFormat;
        this.initDateC = initDateC;
        isToastShow = false;
    }

    @Override
    public void onDateTimeChanged(int year, int monthOfYear, int dayOfMonth,
            int dayOfWeek, int hourOfDay, int minute) {
        this.calendar.set(Calendar.YEAR, year);
        // The picker's month is one-based while Calendar.MONTH is zero-based, so monthOfYear 3
        // becomes 2, which is March.
        this.calendar.set(Calendar.MONTH, monthOfYear - 1);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.calendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the confirmed text always ends in :00.
        this.calendar.set(Calendar.SECOND, 0);
        this.titleView.setText(this.dateFormat
                .format(this.calendar.getTime())
                + " "
                + "周"
                + ScheduleDatePicker.weekdayName(dayOfWeek));

        // show picker tips
        long ninetyDaysMillis = 3 * 30 * 24 * 60 * 60 * 1000L;
        if (Math.abs(initDateC.getTime().getTime()
                - this.calendar.getTime().getTime()) > ninetyDaysMillis) {
            if (!isToastShow) {
                Toast.makeText(this.owner.context, StringRes.tip_can_go_to_schedule_main,
                        Toast.LENGTH_LONG).show();
                isToastShow = true;
            }
        }
    }

}
