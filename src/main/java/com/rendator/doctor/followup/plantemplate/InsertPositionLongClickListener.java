package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class InsertPositionLongClickListener implements View.OnLongClickListener {
	final EditSolutionPlanTemplateActivity activity;
	
	InsertPositionLongClickListener(EditSolutionPlanTemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		DialogUtils.showPeriodInputDialog(activity, activity.getString(R.string.followup_period_insert_position), new InsertPositionCallback(this));
		// Returning true consumes the long press, so the view's plain click handler does not run.
		return true;
	}
}
