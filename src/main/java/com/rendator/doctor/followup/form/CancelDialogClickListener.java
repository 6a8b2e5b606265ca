/*
 * Click handler that only dismisses the owning activity's emailDialog; it sends no export and
 * changes no stored email.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
final ExportFormStep2Activity activity;
	
	CancelDialogClickListener(ExportFormStep2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.emailDialog.dismiss();
	}

}
