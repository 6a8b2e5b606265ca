/*
 * Year wheel listener for YearMonthDayPickerHasToday: stores the new index plus 1500 as the year,
 * then picks the day adapter for the owner's current month in that year. It sets the day to 1 when
 * the day no longer fits, and reports the date.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class HasTodayYearListener implements OnWheelScrolledListener {

    final YearMonthDayPickerHasToday owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.setYear(newValue + 1500);
        if (owner.longMonthList.contains(String.valueOf(owner.getMonth() + 1))) {
            owner.dayWheel.setAdapter(owner.dayAdapter31);
        } else if (owner.shortMonthList.contains(String.valueOf(owner.getMonth() + 1))) {
            if (owner.dayWheel.getCurrentItem() >= 30)
                owner.setDay(1);
            owner.dayWheel.setAdapter(owner.dayAdapter30);
        } else if ((owner.yearWheel.getCurrentItem() + 1500) % 4 == 0 && (owner.yearWheel.getCurrentItem() + 1500) % 100 != 0 || (owner.yearWheel.getCurrentItem() + 1500) % 400 == 0) {
            if (owner.dayWheel.getCurrentItem() >= 29)
                owner.setDay(1);
            owner.dayWheel.setAdapter(owner.dayAdapter29);
        } else {
            // getCurrentItem() is a 0-based index, so 28 or more means the 29th day or later,
            // which a 28-day month lacks.
            if (owner.dayWheel.getCurrentItem() >= 28)
                owner.setDay(1);
            owner.dayWheel.setAdapter(owner.dayAdapter28);
        }

        if (owner.changeListener != null)
            owner.changeListener.onDateChanged(owner.getYear(), owner.getMonth(), owner.getDay(), owner.getDayOfWeek());
    }

    HasTodayYearListener(YearMonthDayPickerHasToday ymdPicker) {
        owner = ymdPicker;
    }
}
