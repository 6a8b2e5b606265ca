package com.rendator.doctor.schedule;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class StoreTemplateIdCallback extends ResponseCallback {

	final EditPatientCycleTimeTodoActivity activity;

	StoreTemplateIdCallback(EditPatientCycleTimeTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a Long, and on failure planTemplateId keeps its previous value.
		activity.planTemplateId = (Long) result;
	}

	@Override
	public void onFailure(String info) {

	}
}
