/*
 * Fixed set of three total-time choices, in the order 1 WEEK, 2 WEEK and 1 MONTH; the shared base
 * constructor builds their models and labels.
 */
package com.rendator.doctor.followup.plantemplate.model;

import android.content.Context;

/**
 * 每天随访时的总时间：1周至1个月
 */
public class FollowUpPeriodOneDayTotalTimeModel extends FollowUpPeriodTotalTimeOptions {

	public FollowUpPeriodOneDayTotalTimeModel(Context context) {
		super(new double[] { 1, 2, 1 }, new String[] { PlanSolutionTemplateItem.WEEK, PlanSolutionTemplateItem.WEEK, PlanSolutionTemplateItem.MONTH });
	}
}
