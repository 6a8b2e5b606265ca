/*
 * Confirm button of the cycle-time delete dialog: closes fragment.dialog, then asks the fragment
 * to delete the plan.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmDeleteClickListener implements OnClickListener {
	final SendOrCheckQuestionaireCycleTimeFragment fragment;
	
	ConfirmDeleteClickListener(SendOrCheckQuestionaireCycleTimeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first means the dialog is already gone when deletePlan starts.
		fragment.dialog.dismiss();
		fragment.deletePlan();
	}

}
