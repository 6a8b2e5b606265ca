/*
 * Checks how plan-time units convert to days (day 1, week 7, month 30, year 365), with unknown
 * units and null amounts giving 0. It also checks how many items a generate rule yields: the count
 * of whole intervals that fit in the total.
 */
package com.rendator.doctor.followup.plantemplate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;

import org.junit.Test;

/** Units convert at 1, 7, 30 and 365 days; a rule's item count is how many intervals fit in the total. */
public class PlanTimeConverterTest {

	/**
	 * Builds a generate rule from an interval and a total, each with its own unit.
	 */
	private static PlanTemplateItemGenerateRule rule(Double interval, String intervalUnit, Double total, String totalUnit) {
		PlanTemplateItemGenerateRule rule = new PlanTemplateItemGenerateRule();
		rule.setIntervalTime(interval);
		rule.setIntervalTimeUnit(intervalUnit);
		rule.setTotalTime(total);
		rule.setTotalUnit(totalUnit);
		return rule;
	}

	@Test
	public void timesConvertToWholeDaysAndUnknownUnitsToNothing() {
		// Worked examples: 2 周 is 2 × 7 = 14 days, 1.5 月 is 1.5 × 30 = 45, 3 个月 is 90, 1 年 is 365.
		// The unit 小时 is unknown and a null amount gives 0. Day-to-week gives a factor of 7.
		assertEquals(14, PlanTimeConverter.convertToDays(2d, "周"));
		assertEquals(45, PlanTimeConverter.convertToDays(1.5d, "月"));
		assertEquals(90, PlanTimeConverter.toDays(3d, "个月"));
		assertEquals(365, PlanTimeConverter.convertToDays(1d, "年"));
		assertEquals(0, PlanTimeConverter.convertToDays(5d, "小时"));
		assertEquals(0, PlanTimeConverter.convertToDays(null, "天"));
		assertEquals(7, PlanTimeConverter.getUnitFactor("天", "周"));
		assertTrue(PlanTimeConverter.isValidUnit("年"));
		assertFalse(PlanTimeConverter.isValidUnit(null));
	}

	@Test
	public void itemCountIsTheNumberOfWholeIntervalsInTheTotal() {
		// A 2-week interval in 3 months is 90 / 14 ≈ 6.4, so 6 items. 1 day in 1 week gives 7. 1
		// month in 1 year is 365 / 30 ≈ 12.2, so 12.
		assertEquals(6, PlanTimeConverter.calcItemCount(rule(2d, "周", 3d, "月")));
		assertEquals(7, PlanTimeConverter.calcItemCount(rule(1d, "天", 1d, "周")));
		assertEquals(12, PlanTimeConverter.calcItemCount(rule(1d, "月", 1d, "年")));
		// An interval longer than the total (2 months in 1) fits no times. A rule without an
		// interval, or no rule at all, also gives 0 rather than failing.
		assertEquals(0, PlanTimeConverter.calcItemCount(rule(2d, "月", 1d, "月")));
		assertEquals(0, PlanTimeConverter.calcItemCount(rule(null, null, 1d, "年")));
		assertEquals(0, PlanTimeConverter.calcItemCount(null));
	}
}
