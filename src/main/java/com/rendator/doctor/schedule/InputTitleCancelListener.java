package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Closes the own-title dialog and keeps the title as it was.
 */
class InputTitleCancelListener implements View.OnClickListener {
	final EditPatientCustomTodoActivity activity;

	InputTitleCancelListener(EditPatientCustomTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputTitleDialog.dismiss();
	}
}
