package com.rendator.doctor.patientmanagement.group.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SaveGroupsCallback extends ResponseCallback {

	final EditPatientGroupsActivity activity;

	SaveGroupsCallback(EditPatientGroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		// Returns the saved groups to the caller after a successful save. Failures get no handling here.
		activity.returnResult();
	}
}
