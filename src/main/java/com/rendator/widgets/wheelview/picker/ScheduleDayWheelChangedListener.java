/*
 * Day wheel scroll listener for ScheduleDatePicker that ignores the wheel and both indices and
 * only calls the owner's notifyListeners; it does not touch the calendar.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class ScheduleDayWheelChangedListener implements OnWheelScrolledListener {

    final ScheduleDatePicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.notifyListeners();
    }

    ScheduleDayWheelChangedListener(ScheduleDatePicker datePickerWidget) {
        owner = datePickerWidget;
    }
}
