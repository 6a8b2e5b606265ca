/*
 * Unit tests on the plan-point model alone, with no Android runner. They cover generation from an
 * interval rule, insertion by index among existing points, and the switch to a larger unit for far
 * points. They also cover recalculating the gap in days and the patient reminder that depends on
 * that gap.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How a cycle's time points are generated, inserted and spaced, and which patient reminder each gets. */
public class PlanPeriodTemplateItemTest {

	/**
	 * Builds a point from its index, its gap to the previous point with unit, and its time from
	 * the base with unit, in the constructor's order.
	 */
	private static PlanPeriodTemplateItem item(int index, double gap, String gapUnit, double base, String baseUnit) {
		return new PlanPeriodTemplateItem(index, gap, gapUnit, base, baseUnit);
	}

	@Test
	public void ruleGivesOnePointPerIntervalUpToTheTotal() {
		PlanTemplateItemGenerateRule rule = new PlanTemplateItemGenerateRule();
		// A 2-week interval over 3 months gives 6 points. The third has index 3, sits at 6 weeks,
		// and gets a reminder of 4320 minutes, three days.
		rule.setIntervalTime(2d);
		rule.setIntervalTimeUnit("周");
		rule.setTotalTime(3d);
		rule.setTotalUnit("月");
		List<PlanPeriodTemplateItem> items = rule.createItemListDataByRule();
		assertEquals(6, items.size());
		assertEquals(3, items.get(2).getItemIndex());
		assertEquals(6d, items.get(2).getTimeToBase(), 0);
		assertEquals("周", items.get(2).getUnitToBase());
		assertEquals(4320, (int) items.get(2).getRemindPatientPrecedingMinute());
	}

	@Test
	public void newPointsFollowTheirNeighbours() {
		List<PlanPeriodTemplateItem> items = new ArrayList<PlanPeriodTemplateItem>();
		// In an empty list the first point sits 1 day after the base, with its gap in days and a
		// reminder of 1440 minutes, one day.
		PlanPeriodTemplateItem first = PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(1, items);
		assertEquals(1d, first.getTimeToBase(), 0);
		assertEquals("天", first.getUnitToPrevious());
		assertEquals(1440, (int) first.getRemindPatientPrecedingMinute());

		items.add(item(1, 2d, "周", 2d, "周"));
		// Index 9 is past the end of a one-point list, so the point is appended as index 2. The
		// previous 2-week gap repeats, giving 2 + 2 = 4 weeks from the base.
		PlanPeriodTemplateItem appended = PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(9, items);
		assertEquals(2, appended.getItemIndex());
		assertEquals(4d, appended.getTimeToBase(), 0);
		assertEquals(2d, appended.getTimeToPrevious(), 0);

		// Inserting at index 1, in front of the existing point, takes that point's 2-week gap.
		// Index 0 is refused with null.
		PlanPeriodTemplateItem head = PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(1, items);
		assertEquals(2d, head.getTimeToPrevious(), 0);
		assertEquals("周", head.getUnitToPrevious());
		assertNull(PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(0, items));
	}

	@Test
	public void pointsPastTheWheelRangeMoveToALargerUnit() {
		List<PlanPeriodTemplateItem> items = new ArrayList<PlanPeriodTemplateItem>();
		// From a point at 365 days, a 7-day gap puts the next point at 372 days. It is stored as
		// 53 weeks instead of a count of days.
		items.add(item(1, 7d, "天", 365d, "天"));
		PlanPeriodTemplateItem next = PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(2, items);
		assertEquals("周", next.getUnitToBase());
		assertEquals(53d, next.getTimeToBase(), 0);
	}

	@Test
	public void gapIsCountedInDaysAndSetsTheReminder() {
		List<PlanPeriodTemplateItem> items = new ArrayList<PlanPeriodTemplateItem>();
		items.add(item(1, 1d, "周", 1d, "周"));
		// A gap of -1 with no unit is recalculated from the list. A month counts as 30 days here,
		// so the gap is 30 - 7 = 23 days after the 1-week point.
		PlanPeriodTemplateItem second = item(2, -1d, null, 1d, "月");
		items.add(second);
		second.calcTimeAndUnitToPrevious(items);
		assertEquals(23d, second.getTimeToPrevious(), 0);
		assertEquals("天", second.getUnitToPrevious());
		// A 23-day gap gives a reminder of 4320 minutes, three days. A 31-day gap gives 10080,
		// seven days, and an hour unit gives -1.
		second.calcRemindPatientPrecedingMinute();
		assertEquals(4320, (int) second.getRemindPatientPrecedingMinute());

		second.setTimeToPrevious(31d);
		second.calcRemindPatientPrecedingMinute();
		assertEquals(10080, (int) second.getRemindPatientPrecedingMinute());
		second.setUnitToPrevious("小时");
		second.calcRemindPatientPrecedingMinute();
		assertEquals(-1, (int) second.getRemindPatientPrecedingMinute());
	}

	@Test
	public void blankGapIsFilledFromThePreviousPointOrTheBase() {
		// A zero gap on the first point, with no previous point, is filled from its base time: 3.
		PlanPeriodTemplateItem first = item(1, 0d, null, 3d, "天");
		first.fillBlankTimeAndUnitToPrevious(null);
		assertEquals(3d, first.getTimeToPrevious(), 0);
		PlanPeriodTemplateItem second = item(2, 0d, "周", 2d, "周");
		// The second point's zero gap is filled with 3 and keeps its own unit 周. It is not the
		// difference between its 2-week base and the first point's 3 days.
		second.fillBlankTimeAndUnitToPrevious(first);
		assertEquals(3d, second.getTimeToPrevious(), 0);
		assertEquals("周", second.getUnitToPrevious());
	}
}
