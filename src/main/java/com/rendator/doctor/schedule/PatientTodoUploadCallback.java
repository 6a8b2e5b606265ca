/*
 * Ends a patient to-do upload: both outcomes hide the progress dialog; success closes the edit
 * screen with RESULT_OK, while failure keeps it open and falls back to ResponseCallback's
 * handling.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class PatientTodoUploadCallback extends ResponseCallback {
	final EditPatientTodoActivity activity;
	PatientTodoUploadCallback(EditPatientTodoActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.mfileUploadProgress.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String failureMsg) {
		activity.mfileUploadProgress.dismiss();
		super.onFailure(failureMsg);
	}
}
