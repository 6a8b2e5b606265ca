/*
 * Starts YearMonthDayPicker at 15 June 2023, turns the month and year wheels, and checks the day
 * wheel's item count after each turn.
 */
package com.rendator.widgets.wheelview.picker;

import static org.junit.Assert.assertEquals;

import com.rendator.widgets.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The day wheel follows the month and the leap year as the year and month wheels turn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YearMonthDayPickerTest {

	@Test
	public void dayRangeFollowsMonthAndLeapYear() {
		YearMonthDayPicker picker = new YearMonthDayPicker(RuntimeEnvironment.getApplication());
		// The month wheel is the picker's second child, and its item index equals the Calendar
		// month constant, so JULY is 6 and FEBRUARY is 1.
		WheelView monthWheel = (WheelView) picker.getChildAt(1);
		picker.setInitDate(new GregorianCalendar(2023, Calendar.JUNE, 15).getTime());

		monthWheel.moveToItem(Calendar.JULY, false, true);
		assertEquals(31, picker.dayWheel.getAdapter().getItemsCount());
		picker.yearWheel.moveToItem(picker.yearWheel.getCurrentItem() + 1, false, true);
		assertEquals(2024, picker.getYear());
		assertEquals(31, picker.dayWheel.getAdapter().getItemsCount());

		// February 2024 has 29 days; stepping back to 2023 keeps February selected and shrinks the
		// day range to 28.
		monthWheel.moveToItem(Calendar.FEBRUARY, false, true);
		assertEquals(29, picker.dayWheel.getAdapter().getItemsCount());
		picker.yearWheel.moveToItem(picker.yearWheel.getCurrentItem() - 1, false, true);
		assertEquals(2023, picker.getYear());
		assertEquals(28, picker.dayWheel.getAdapter().getItemsCount());
		assertEquals(Calendar.FEBRUARY, picker.getMonth());
	}
}
