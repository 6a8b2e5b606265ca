/*
 * Continues a submission after a plan template has been created. The returned id is stored on the
 * activity, then the follow-up plan is modified or added depending on editMode.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class CreateTemplateCallback extends ResponseCallback {

	final CreateOrEditPatientTodoActivity activity;

	CreateTemplateCallback(CreateOrEditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The result object must be a Long, or this cast throws ClassCastException.
		activity.planTemplateId = (Long) result;
		if (activity.editMode)
			activity.submitModifyFollowUpPlan();
		else
			activity.submitAddFollowUpPlan();
	}

	@Override
	public void onFailure(String info) {
		// Failure only dismisses progress, and no plan is submitted.
		activity.mfileUploadProgress.dismiss();
	}

}
