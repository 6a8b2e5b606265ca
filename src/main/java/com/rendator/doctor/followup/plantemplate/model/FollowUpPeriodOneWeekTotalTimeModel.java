/*
 * Fixed set of four total-time choices, 1, 2, 3 and 6 in MONTH units; the base class builds the
 * models and the display labels in that order.
 */
package com.rendator.doctor.followup.plantemplate.model;

import android.content.Context;

/**
 * 每周随访时的总时间：1至6个月
 */
public class FollowUpPeriodOneWeekTotalTimeModel extends FollowUpPeriodTotalTimeOptions {

	public FollowUpPeriodOneWeekTotalTimeModel(Context context) {
		super(new double[] { 1, 2, 3, 6 }, new String[] { PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH, PlanSolutionTemplateItem.MONTH });
	}
}
