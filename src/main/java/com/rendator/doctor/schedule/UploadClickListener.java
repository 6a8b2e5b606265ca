/*
 * Shows progress, then sends the modification captured at construction through
 * scheduleApi.modifyTodo with the activity's saveCallback handling the response. If confirmDialog
 * is present, it is dismissed once the call has been issued.
 */
package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;

/**
 * 点击后发送修改任务的请求
 * 
 * 
 */
class UploadClickListener implements View.OnClickListener {

	final EditPatientTodoActivity activity;

	private final ModifyTodoRequestModel model;

	UploadClickListener(EditPatientTodoActivity activity,
			ModifyTodoRequestModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		activity.mfileUploadProgress.show();
		activity.scheduleApi.modifyTodo(model, activity.saveCallback);
		if (activity.confirmDialog != null) {
			activity.confirmDialog.dismiss();
		}

	}
}
