package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;

/**
 * Sends the change of a to-do made by a follow-up plan once the doctor confirms it.
 */
class ModifyAutoTodoConfirmListener implements View.OnClickListener {
	final EditPatientCustomTodoActivity activity;
	private final ModifyTodoRequestModel request;

	ModifyAutoTodoConfirmListener(EditPatientCustomTodoActivity activity, ModifyTodoRequestModel request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onClick(View v) {
		activity.modifyConfirmDialog.dismiss();
		activity.mfileUploadProgress.show();
		activity.scheduleRequester.modifyTodo(request, activity.modifyCallback);
	}
}
