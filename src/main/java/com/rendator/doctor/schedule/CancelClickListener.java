package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Closes the own-title dialog and keeps the title as it was.
 */
class CancelClickListener implements View.OnClickListener {
	final AddPatientCustomTodoActivity activity;

	CancelClickListener(AddPatientCustomTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleDialog.dismiss();
	}
}
