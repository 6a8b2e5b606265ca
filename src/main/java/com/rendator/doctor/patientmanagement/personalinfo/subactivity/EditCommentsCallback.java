package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

// On success, returns RESULT_OK and closes the editing screen
class EditCommentsCallback extends ResponseCallback {
	/**
	 * Only success is handled here. It closes the editor with RESULT_OK.
	 */
	final EditPatientCommentsActivity activity;

	EditCommentsCallback(EditPatientCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object message) {
		activity.finishWithResult();
	}
}
