package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;

/**
 * 保存修改后的任务时的点击事件监听
 * 
 * 
 */
class SaveTodoClickListener implements View.OnClickListener {

	final CreateOrEditPatientTodoActivity activity;

	private final ModifyTodoRequestModel model;

	SaveTodoClickListener(CreateOrEditPatientTodoActivity activity,
			ModifyTodoRequestModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View arg0) {
		// Progress is shown before the request, and FinishOnSuccessCallback dismisses it on either
		// outcome. The confirm dialog may be null.
		activity.mfileUploadProgress.show();
		activity.scheduleApi.modifyTodo(model,
				new FinishOnSuccessCallback(activity));
		if (activity.confirmDialog != null) {
			activity.confirmDialog.dismiss();
		}

	}
}
