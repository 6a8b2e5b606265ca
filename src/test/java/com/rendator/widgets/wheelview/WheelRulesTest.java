/*
 * Checks the wheel adapters' item counts and labels, and DateUtil's period conversions, against
 * fixed numbers.
 */
package com.rendator.widgets.wheelview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.adapter.DateAdapter;
import com.rendator.widgets.wheelview.adapter.DoubleRangeAdapter;
import com.rendator.widgets.wheelview.adapter.StepRangeAdapter;
import com.rendator.widgets.wheelview.model.NumericValue;

import org.junit.Test;

/** The value ranges the wheels offer and the period arithmetic between their units. */
public class WheelRulesTest {

	@Test
	public void wheelRangesCountAndLabelTheirItems() {
		DoubleRangeAdapter months = new DoubleRangeAdapter(0.5, 120, 0.5, "%.1f");
		// (120 - 0.5) / 0.5 + 1 = 240 items. Labels drop a zero decimal, so item 1 reads 1 rather
		// than 1.0, and index 240 is past the end, which gives null.
		assertEquals(240, months.getItemsCount());
		assertEquals("0.5", months.getItem(0));
		assertEquals("1", months.getItem(1));
		assertNull(months.getItem(240));

		DoubleRangeAdapter years = new DoubleRangeAdapter(1, 20, 0.25, "%.2f");
		// (20 - 1) / 0.25 + 1 = 77 items, so the last index, 76, is exactly 20.
		assertEquals(77, years.getItemsCount());
		assertEquals("1.25", years.getItem(1));
		assertEquals("20", years.getItem(76));

		StepRangeAdapter fiveMinutes = new StepRangeAdapter(0, 59, "%02d");
		// Steps of five from 0 run 0 to 55, which makes twelve items.
		assertEquals(12, fiveMinutes.getItemsCount());
		assertEquals("55", fiveMinutes.getItem(11));
		assertNull(fiveMinutes.getItem(12));

		assertEquals(366, new DateAdapter(2024).getItemsCount());
		// 1900 is a century year and not a leap year, while 2000 is a multiple of 400 and is one.
		assertEquals(365, new DateAdapter(1900).getItemsCount());
		assertEquals(366, new DateAdapter(2000).getItemsCount());
		// Index 0 is 12-31 and index n is day n of the year, so 29 February, day 60, sits at index
		// 60; each label adds the weekday.
		assertEquals("02-29 周四", new DateAdapter(2024).getItem(60));
		assertEquals("12-31 周二", new DateAdapter(2024).getItem(0));
	}

	@Test
	public void periodsConvertThroughWholeDaysToTheNearestStepOfTheUnit() {
		// 17 days is about 2.43 weeks and comes back as 2; 14 days is about 0.47 of a month and
		// comes back as 0.5.
		assertEquals(2.0, DateUtil.convertToUnit(new NumericValue(17.0, "天"), "周"), 0);
		assertEquals(1.5, DateUtil.convertToUnit(new NumericValue(45.0, "天"), "月"), 0);
		assertEquals(0.5, DateUtil.convertToUnit(new NumericValue(2.0, "周"), "月"), 0);
		assertEquals(547.0, DateUtil.convertToUnit(new NumericValue(1.5, "年"), "天"), 0);
		// 1.5 weeks is 10.5 days and comes back as 10, so the half day is dropped rather than
		// rounded up.
		assertEquals(Integer.valueOf(10), DateUtil.toDayCount(new NumericValue(1.5, "周")));
		assertEquals(21, DateUtil.toDays(3, "周"));
	}
}
