/*
 * Click handler that first calls submitExport on the activity and then dismisses its emailDialog,
 * in that order.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class ExportConfirmClickListener implements View.OnClickListener {
final ExportFormStep2Activity activity;
	
	ExportConfirmClickListener(ExportFormStep2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitExport();
		activity.emailDialog.dismiss();
	}
	
}
