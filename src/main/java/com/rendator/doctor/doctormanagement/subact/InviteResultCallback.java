/*
 * Handles the server's reply to an introduction. Success passes the activity to
 * ActivityFinishUtil.finishAll. Failure re-enables the confirm button that uploadPhotosAndSubmit
 * disabled, so the user can try again.
 */
package com.rendator.doctor.doctormanagement.subact;

import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class InviteResultCallback extends ResponseCallback {
	final IntroducePatientToDoctorStep2Activity activity;

	InviteResultCallback(
			IntroducePatientToDoctorStep2Activity introducePatientToDoctorStep2Activity) {
		activity = introducePatientToDoctorStep2Activity;
	}

	@Override
	public void onSuccess(Object responseBody) {
		ActivityFinishUtil.getInstance().finishAll(activity);
	}

	@Override
	public void onFailure(String error) {
		activity.confirmButton.setClickable(true);
	}
	
}
