/*
 * Day wheel listener for YearMonthDayPicker: the 0-based index plus 1 goes to setDay, so index 0
 * is day 1 and index 30 is day 31. The change listener, if set, then gets the date.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class YearMonthDayDayListener implements OnWheelScrolledListener {

    final YearMonthDayPicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.setDay(newValue + 1);
        if (owner.changeListener != null)
            owner.changeListener.onDateChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek());
    }

    YearMonthDayDayListener(YearMonthDayPicker ymdPicker) {
        owner = ymdPicker;
    }
}
