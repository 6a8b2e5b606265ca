package com.rendator.doctor.followup.plantemplate.adapter;

import android.view.View;

class BatchTitleClickListener implements View.OnClickListener{
	final PlanTemplateItemAdapter adapter;

	BatchTitleClickListener(PlanTemplateItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Opens the batch dialog; its buttons close the options menu.
		adapter.showBatchTitleDialog();
	}
}
