/*
 * Opens SearchExitPlanTemplateActivity for a result, so its reply comes back to the cycle
 * selection screen under request code 1.
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.plantemplate.SearchExitPlanTemplateActivity;

class SearchExitPlanClickListener implements View.OnClickListener {
	final SelectExitCycleForScheduleOrFormActivity activity;
	SearchExitPlanClickListener(SelectExitCycleForScheduleOrFormActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,SearchExitPlanTemplateActivity.class);
		activity.startActivityForResult(intent, 1);
	}

}
