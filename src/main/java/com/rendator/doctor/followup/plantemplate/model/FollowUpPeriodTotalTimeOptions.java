/*
 * Shared base for the fixed total-time lists. The constructor walks parallel arrays of numbers and
 * units and adds one model and one display label per index, so getTotalList and getShowArray line
 * up position by position. Both lists are created once and returned directly, not copied.
 */
package com.rendator.doctor.followup.plantemplate.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组总时间选项，供各种间隔的总时间列表共用；月显示为“个月”
 */
abstract class FollowUpPeriodTotalTimeOptions implements TotalList {

	private final List<FollowUpPeriodRegularTotalModel> totalList = new ArrayList<FollowUpPeriodRegularTotalModel>();
	private final List<String> showArray = new ArrayList<String>();

	FollowUpPeriodTotalTimeOptions(double[] times, String[] units) {
		// units must be at least as long as times, or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < times.length; i++) {
			FollowUpPeriodRegularTotalModel model = new FollowUpPeriodRegularTotalModel();
			model.setTotalTime(times[i]);
			model.setTotalUnit(units[i]);
			totalList.add(model);
			// The label drops any fraction through the int cast and shows MONTH as MONTH_FOR_READ;
			// for example, 6 with MONTH gives 6 followed by MONTH_FOR_READ.
			showArray.add((int) times[i]
					+ (PlanSolutionTemplateItem.MONTH.equals(units[i]) ? PlanSolutionTemplateItem.MONTH_FOR_READ : units[i]));
		}
	}

	@Override
	public List<String> getShowArray() {
		return showArray;
	}

	@Override
	public List<FollowUpPeriodRegularTotalModel> getTotalList() {
		return totalList;
	}
}
