package com.rendator.doctor.schedule;

/**
 * Closes the edit screen with RESULT_OK once the change is saved.
 */
class ModifyTodoCallback extends SubmitCallback {

	ModifyTodoCallback(EditPatientCustomTodoActivity activity) {
		super(activity);
	}
}
