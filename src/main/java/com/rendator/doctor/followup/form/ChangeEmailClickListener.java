/*
 * Click handler that dismisses the activity's emailDialog and then calls showInputDialog with the
 * activity's current email, so the user can enter a different address.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class ChangeEmailClickListener implements View.OnClickListener {
final ExportFormStep2Activity activity;
	
	ChangeEmailClickListener(ExportFormStep2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.emailDialog.dismiss();
		activity.showInputDialog(activity.email);
	}

}
