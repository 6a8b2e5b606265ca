package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Dismisses actionDialog right after submitTodo returns, whatever its outcome. The null check
 * skips a dialog that is null.
 */
class SaveClickListener implements View.OnClickListener {

	final EditPatientTodoActivity activity;

	SaveClickListener(EditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitTodo();
		if (activity.actionDialog != null) {
			activity.actionDialog.dismiss();
		}
	}
}
