/*
 * Builds the choices for the interval picker from three parallel arrays. Entry k of the label,
 * time and unit arrays together form one FollowUpPeriodRegularIntervalModel, so all three arrays
 * must keep the same length and order. It also registers the total-time option lists under keys 1
 * to 4.
 */
package com.rendator.doctor.followup.plantemplate.model;

import android.content.Context;

import com.rendator.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanTemplateIntevalOptionList {
	private final int[] intIntervalItems = {
			R.string.followup_period_interval_custom,
			R.string.followup_period_interval_everyday,
			R.string.followup_period_interval_everyweek,
			R.string.followup_period_interval_everytwoweek,
			R.string.followup_interval_period_everymonth,
			R.string.followup_interval_period_everytwomonth,
			R.string.followup_period_interval_everythreemonth,
			R.string.followup_period_interval_everyhalfyear,
			R.string.followup_period_interval_everyyear };
	/**
	 * The first entry is the custom option: time 0 with a null unit. Example: index 3 pairs the
	 * every-two-weeks label with 2 and 周.
	 */
	private final Double[] intervalTimes = { 0d, 1d, 1d, 2d, 1d, 2d, 3d, 6d,
			1d };
	private final String[] intervalUnit = { null, PlanSolutionTemplateItem.DAY,
			PlanSolutionTemplateItem.WEEK, PlanSolutionTemplateItem.WEEK,
			PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH,
			PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH,
			PlanSolutionTemplateItem.YEAR };
	private final List<FollowUpPeriodRegularIntervalModel> intervalList;
	private final Map<Integer, TotalList> totalTimeMap;

	public PlanTemplateIntevalOptionList(Context context) {
		intervalList = new ArrayList<FollowUpPeriodRegularIntervalModel>();
		totalTimeMap = new HashMap<Integer, TotalList>();
		for (int k = 0; k < intIntervalItems.length; k++) {
			FollowUpPeriodRegularIntervalModel model = new FollowUpPeriodRegularIntervalModel();
			model.setIntervalTime(intervalTimes[k]);
			model.setIntervalUnit(intervalUnit[k]);
			model.setDisplayInterval(context.getString(intIntervalItems[k]));
			intervalList.add(model);
		}
		// 填充总时间选项
		totalTimeMap.put(1, new FollowUpPeriodOneDayTotalTimeModel(context));
		totalTimeMap.put(2, new FollowUpPeriodOneWeekTotalTimeModel(context));
		totalTimeMap.put(3, new FollowUpPeriodTwoWeekTotalTimeModel(context));
		totalTimeMap.put(4, new FollowUpPeriodOtherTotalTimeModel(context));
	}

	public List<FollowUpPeriodRegularIntervalModel> getIntervalList() {
		return intervalList;
	}

	/**
	 * Labels are returned in intervalList order, so index i here matches getIntervalList().get(i).
	 */
	public List<String> getIntervalTimeShowList() {
		List<String> tempList = new ArrayList<String>();
		for (int i = 0; i < intervalList.size(); i++) {
			tempList.add(intervalList.get(i).getDisplayInterval());
		}
		return tempList;
	}

	/**
	 * 根据当前选择的总时间类型序号来获得联动列表
	 */
	public List<FollowUpPeriodRegularTotalModel> getTotalListByPosition(
			int type) {
		// Only keys 1 to 4 are filled. Any other type makes get return null, and the call on that
		// null throws a NullPointerException.
		return totalTimeMap.get(type).getTotalList();
	}

	public List<String> getTotalTimeShowArrayByIntervalPos(int pos) {
		// Reads the same map by position, so positions outside 1 to 4 fail in the same way.
		return totalTimeMap.get(pos).getShowArray();

	}
}
