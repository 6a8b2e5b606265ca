/*
 * Click handler that only dismisses the activity's inputDialog; whatever was typed is neither
 * saved nor sent.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
final ExportFormStep2Activity activity;
	
	DismissDialogClickListener(ExportFormStep2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.inputDialog.dismiss();
	}

}
