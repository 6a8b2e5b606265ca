/*
 * Ends a follow-up plan submission on the create-or-edit screen. The progress indicator is
 * dismissed on success and on failure, and only success reports RESULT_OK and closes the activity.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 提交随访计划后的回调
 * 
 * 
 */
class AddFollowUpPlansCallback extends ResponseCallback {

	final CreateOrEditPatientTodoActivity activity;

	AddFollowUpPlansCallback(CreateOrEditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileUploadProgress.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();

	}

	@Override
	public void onFailure(String info) {
		// The activity is left open on failure.
		activity.mfileUploadProgress.dismiss();
	}
}
