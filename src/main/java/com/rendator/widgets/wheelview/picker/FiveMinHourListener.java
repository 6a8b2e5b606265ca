/*
 * Hour wheel listener for ScheduleDatePickerFiveMin: the new wheel index goes unchanged to
 * setHour. Then, if a change listener is set, it gets year, month, day, day of week, hour and
 * minute read back from the owner.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class FiveMinHourListener implements OnWheelScrolledListener {

    final ScheduleDatePickerFiveMin owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.setHour(newValue);
        if (owner.changeListener != null)
            owner.changeListener.onDateTimeChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek(), owner.getHour(), owner.getMin());
    }

    FiveMinHourListener(ScheduleDatePickerFiveMin datePickerWidget) {
        owner = datePickerWidget;
    }
}
