package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Deletes a to-do made by a follow-up plan once the doctor confirms.
 */
class DeleteAutoTodoConfirmListener implements View.OnClickListener {
	final EditPatientCustomTodoActivity activity;

	DeleteAutoTodoConfirmListener(EditPatientCustomTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.autoDeleteDialog.dismiss();
		activity.deleteTodo();
	}
}
