/*
 * Cancel button of the batch title dialog: closes the input dialog and then the options menu it
 * was opened from, leaving every item unchanged.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.DialogInterface;

class BatchTitleCancelListener implements android.content.DialogInterface.OnClickListener{
	final PlanTemplateItemAdapter adapter;

	BatchTitleCancelListener(PlanTemplateItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		adapter.dismissOptionsDialog();
	}
}
