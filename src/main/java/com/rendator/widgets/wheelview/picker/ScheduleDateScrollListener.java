/*
 * Day wheel change listener for ScheduleDatePicker: moves the owner's calendar by the index change
 * and rebuilds the day adapter if that crosses into another year. It then brings owner.year in
 * step and reports the date and time.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.adapter.DateAdapter;
import com.rendator.widgets.wheelview.listener.OnIntPairChangedListener;

import java.util.Calendar;

class ScheduleDateScrollListener implements OnIntPairChangedListener {

    final ScheduleDatePicker owner;

    @Override
    public void onChanged(int oldValue, int newValue) {
        // The shift is negated: going from index 5 to 7 subtracts two days, and from 7 to 5 adds
        // two.
        owner.calendar.add(Calendar.DAY_OF_YEAR, -(newValue - oldValue));

        if (owner.year != owner.calendar.get(Calendar.YEAR)) {
            owner.dayAdapter = new DateAdapter(owner.calendar.get(Calendar.YEAR));
            owner.dayWheel.setAdapter(owner.dayAdapter);
        }

        owner.year = owner.calendar.get(Calendar.YEAR);

        if (owner.changeListener != null)
            owner.changeListener.onDateTimeChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek(), owner.getHour(), owner.getMin());
    }

    ScheduleDateScrollListener(ScheduleDatePicker datePickerWidget) {
        owner = datePickerWidget;
    }
}
