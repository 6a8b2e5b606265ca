package com.rendator.doctor.schedule;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * Closes the cycle-time edit activity when the request succeeds. No result code is set, and
 * onFailure is not overridden here.
 */
class FinishCallback extends ResponseCallback {

	final EditPatientCycleTimeTodoActivity activity;

	FinishCallback(EditPatientCycleTimeTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.finish();
	}
}
