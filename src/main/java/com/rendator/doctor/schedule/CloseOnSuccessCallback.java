/*
 * Response callback for the edit screen that reports RESULT_OK to the caller and closes the
 * activity on success, and ignores failures without any feedback.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 请求成功后设置结果并关闭界面的回调
 * 
 * 
 */
class CloseOnSuccessCallback extends ResponseCallback {

	final EditPatientTodoActivity activity;

	CloseOnSuccessCallback(EditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {

		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String info) {

	}
}
