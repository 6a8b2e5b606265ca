/*
 * Minute wheel listener for ScheduleDatePicker: the new index is written to the calendar's MINUTE
 * field, so index 0 gives minute 0. If a change listener is set, it then gets the date and time
 * read back from the owner.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

import java.util.Calendar;

class ScheduleMinuteListener implements OnWheelScrolledListener {

    final ScheduleDatePicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.calendar.set(Calendar.MINUTE, newValue);

        if (owner.changeListener != null)
            owner.changeListener.onDateTimeChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek(), owner.getHour(), owner.getMin());
    }

    ScheduleMinuteListener(ScheduleDatePicker datePickerWidget) {
        owner = datePickerWidget;
    }
}
