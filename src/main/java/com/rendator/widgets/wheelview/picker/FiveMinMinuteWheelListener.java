package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

import java.util.Calendar;

/**
 * The minute wheel steps by five, so item i is minute i * 5. The change listener, if set, then
 * gets the full date and time.
 */
class FiveMinMinuteWheelListener implements OnWheelScrolledListener {

    final ScheduleDatePickerFiveMin owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.calendar.set(Calendar.MINUTE, newValue * 5);
        if (owner.changeListener != null)
            owner.changeListener.onDateTimeChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek(), owner.getHour(), owner.getMin());
    }

    FiveMinMinuteWheelListener(ScheduleDatePickerFiveMin datePickerWidget) {
        owner = datePickerWidget;
    }
}
