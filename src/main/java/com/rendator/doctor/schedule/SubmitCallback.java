/*
 * Ends a save request sent from an add or edit screen. On both outcomes the screen's upload
 * progress is dismissed first. Success then sets RESULT_OK and finishes the screen, and failure
 * passes the message on to the base callback.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * Closes the add (or edit) screen with RESULT_OK once the to-do is saved.
 */
class SubmitCallback extends ResponseCallback {
	final CustomActionBarActivity activity;

	SubmitCallback(CustomActionBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileUploadProgress.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.mfileUploadProgress.dismiss();
		super.onFailure(errorInfo);
	}
}
