/*
 * Click handler that delegates entirely to the edit activity's submitTodo. The clicked view is not
 * inspected, so one instance can serve several views.
 */
package com.rendator.doctor.schedule;

import android.view.View;

/**
 * 在编辑任务的界面，点击后提交任务的监听
 * 
 * 
 */
class ConfirmClickListener implements View.OnClickListener {

	final EditPatientTodoActivity activity;

	ConfirmClickListener(EditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.submitTodo();
	}
}
