/*
 * Five total-time choices: 1, 2, 3 and 6 MONTH, then 1 YEAR, built by the shared base constructor
 * into models and labels in that order.
 */
package com.rendator.doctor.followup.plantemplate.model;

import android.content.Context;

/**
 * 每2周随访时的总时间：1个月至1年
 */
public class FollowUpPeriodTwoWeekTotalTimeModel extends FollowUpPeriodTotalTimeOptions {

	public FollowUpPeriodTwoWeekTotalTimeModel(Context context) {
		super(new double[] { 1, 2, 3, 6, 1 }, new String[] { PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.YEAR });
	}
}
