/*
 * Closes the activity's upload progress dialog when the comments upload finishes, on success and
 * on failure alike; neither path changes any other state.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class CommentsUploadCallback extends ResponseCallback {
	final PatientCommentsInfoActivity activity;

	 CommentsUploadCallback(PatientCommentsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		this.activity.mfileUploadProgress.dismiss();
	}

	@Override
	public void onFailure(String error) {
		this.activity.mfileUploadProgress.dismiss();
	}
}
