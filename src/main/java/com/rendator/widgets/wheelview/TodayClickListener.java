/*
 * Handles taps on the today label of the year-month-day dialog with a today link by calling
 * setToday on the picker it was given.
 */
package com.rendator.widgets.wheelview;

import android.view.View;

import com.rendator.widgets.wheelview.picker.YearMonthDayPickerHasToday;

class TodayClickListener implements View.OnClickListener {
    final YearMonthDayTodayDialog owner;
    private final YearMonthDayPickerHasToday picker;

    TodayClickListener(YearMonthDayTodayDialog owner, YearMonthDayPickerHasToday picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.setToday();
    }
}
