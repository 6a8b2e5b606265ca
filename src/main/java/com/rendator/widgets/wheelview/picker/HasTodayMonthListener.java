/*
 * Month wheel listener for YearMonthDayPickerHasToday: records the month index and swaps in the
 * day adapter that fits the month and the year wheel's year. It sets the day to 1 if the day falls
 * past the new last day, then reports the date.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class HasTodayMonthListener implements OnWheelScrolledListener {

    final YearMonthDayPickerHasToday owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.setMonth(newValue);
        if (owner.longMonthList.contains(String.valueOf(newValue + 1))) {
            owner.dayWheel.setAdapter(owner.dayAdapter31);
        } else if (owner.shortMonthList.contains(String.valueOf(newValue + 1))) {
            if (owner.dayWheel.getCurrentItem() >= 30)
                owner.setDay(1);
            owner.dayWheel.setAdapter(owner.dayAdapter30);
        } else if ((owner.yearWheel.getCurrentItem() + 1500) % 4 == 0 && (owner.yearWheel.getCurrentItem() + 1500) % 100 != 0 || (owner.yearWheel.getCurrentItem() + 1500) % 400 == 0) {
            if (owner.dayWheel.getCurrentItem() >= 29)
                owner.setDay(1);
            owner.dayWheel.setAdapter(owner.dayAdapter29);
        } else {
            if (owner.dayWheel.getCurrentItem() >= 28)
                owner.setDay(1);
            owner.dayWheel.setAdapter(owner.dayAdapter28);
        }
        
        if (owner.changeListener != null)
            owner.changeListener.onDateChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek());
    }

    HasTodayMonthListener(YearMonthDayPickerHasToday ymdPicker) {
        owner = ymdPicker;
    }
}
