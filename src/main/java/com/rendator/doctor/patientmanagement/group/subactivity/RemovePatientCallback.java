/*
 * Closes the activity's delete progress dialog once the remove-patient request succeeds; only
 * onSuccess is overridden here.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class RemovePatientCallback extends ResponseCallback {

	final RemovePatientClickListener listener;

	RemovePatientCallback(RemovePatientClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object t) {
		listener.activity.mfileDeleteProgress.dismiss();
	}
}
