package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.adapter.DateAdapter;
import com.rendator.widgets.wheelview.listener.OnIntPairChangedListener;

import java.util.Calendar;

/**
 * Moves the owner's date by the items the day wheel scrolled past, against the index as in
 * ScheduleDateScrollListener, and rebuilds the day adapter when the year changes.
 */
class FiveMinDayWheelScrollListener implements OnIntPairChangedListener {

    final ScheduleDatePickerFiveMin owner;

    @Override
    public void onChanged(int oldValue, int newValue) {
        owner.calendar.add(Calendar.DAY_OF_YEAR, -(newValue - oldValue));
        if (owner.year != owner.calendar.get(Calendar.YEAR)) {
            owner.dayAdapter = new DateAdapter(owner.calendar.get(Calendar.YEAR));
            owner.dayWheel.setAdapter(owner.dayAdapter);
        }
        owner.year = owner.calendar.get(Calendar.YEAR);
        if (owner.changeListener != null)
            owner.changeListener.onDateTimeChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek(), owner.getHour(), owner.getMin());
    }

    FiveMinDayWheelScrollListener(ScheduleDatePickerFiveMin datePickerWidget) {
        owner = datePickerWidget;
    }
}
