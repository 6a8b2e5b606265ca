/*
 * Negative button of the single-item title dialog; it only closes the dialog and leaves the item's
 * title unchanged.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final PlanTemplateItemAdapter adapter;

	DismissDialogListener(PlanTemplateItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
