/*
 * Confirm button of the custom-delete dialog. It dismisses customDeleteDialog before calling
 * deleteTodo, so the dialog closes whatever the delete then does.
 */
package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Deletes the custom to-do once the doctor confirms.
 */
class DeleteCustomTodoConfirmListener implements View.OnClickListener {
	final EditPatientCustomTodoActivity activity;

	DeleteCustomTodoConfirmListener(EditPatientCustomTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.customDeleteDialog.dismiss();
		activity.deleteTodo();
	}
}
