/*
 * Five total-time choices: 6 MONTH, then 1, 2, 3 and 5 YEAR. Models and labels are built in this
 * order, so list positions match between the two lists.
 */
package com.rendator.doctor.followup.plantemplate.model;

import android.content.Context;

/**
 * 按月或按年随访时的总时间：6个月至5年
 */
public class FollowUpPeriodOtherTotalTimeModel extends FollowUpPeriodTotalTimeOptions {

	public FollowUpPeriodOtherTotalTimeModel(Context context) {
		super(new double[] { 6, 1, 2, 3, 5 }, new String[] { PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.YEAR, PlanSolutionTemplateItem.YEAR, PlanSolutionTemplateItem.YEAR, PlanSolutionTemplateItem.YEAR });
	}
}
