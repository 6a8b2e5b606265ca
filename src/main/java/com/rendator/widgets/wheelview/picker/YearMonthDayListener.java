/*
 * Callback for year, month, day and day-of-week changes.
 */
package com.rendator.widgets.wheelview.picker;

public interface YearMonthDayListener {
	 public abstract void onDateChanged(int year, int month, int day,
			 int dayOfWeek);
}
