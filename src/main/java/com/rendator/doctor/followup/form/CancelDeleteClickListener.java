/*
 * Closes the fragment's delete-confirmation dialog without deleting anything. The dialog is the
 * one DeleteCycleTimeClickListener stores in fragment.dialog.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

class CancelDeleteClickListener implements OnClickListener {
	final SendOrCheckQuestionaireCycleTimeFragment fragment;
	
	CancelDeleteClickListener(SendOrCheckQuestionaireCycleTimeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}

}
