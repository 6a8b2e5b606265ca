/*
 * Used by SaveTodoClickListener after modifyTodo. Success dismisses the progress indicator and
 * finishes all activities through ActivityFinishUtil, not just this one. Failure only dismisses
 * the indicator and leaves the screen open.
 */
package com.rendator.doctor.schedule;

import android.content.Context;

import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 成功后关闭当前界面的回调
 * 
 * 
 */
class FinishOnSuccessCallback extends ResponseCallback {

	final CreateOrEditPatientTodoActivity activity;

	FinishOnSuccessCallback(CreateOrEditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileUploadProgress.dismiss();
		ActivityFinishUtil.getInstance().finishAll((Context) activity);

	}

	@Override
	public void onFailure(String info) {
		activity.mfileUploadProgress.dismiss();

	}
}
