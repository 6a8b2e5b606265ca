/*
 * Hour wheel listener for ScheduleDatePicker: the new index becomes the calendar's HOUR_OF_DAY, a
 * 24-hour field, so index 13 means 1 pm. The date and time are then reported if a change listener
 * is set.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

import java.util.Calendar;

class ScheduleHourListener implements OnWheelScrolledListener {

    final ScheduleDatePicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.calendar.set(Calendar.HOUR_OF_DAY, newValue);

        if (owner.changeListener != null)
            owner.changeListener.onDateTimeChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek(), owner.getHour(), owner.getMin());
    }

    ScheduleHourListener(ScheduleDatePicker datePickerWidget) {
        owner = datePickerWidget;
    }
}
