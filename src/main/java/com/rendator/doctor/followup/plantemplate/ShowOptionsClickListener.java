/*
 * Click handler that opens the adapter's batch options menu; the adapter builds that menu's labels
 * and actions.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

class ShowOptionsClickListener implements View.OnClickListener {
	final EditSolutionPlanTemplateActivity activity;
	
	ShowOptionsClickListener(EditSolutionPlanTemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.itemAdapter.showOptionsDialog();
	}

}
