/*
 * Forwards a tap on the confirm button to uploadPhotosAndSubmit, which uploads any chosen photos
 * before sending the introduction.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final IntroducePatientToDoctorStep2Activity activity;

	ConfirmClickListener(
			IntroducePatientToDoctorStep2Activity introducePatientToDoctorStep2Activity) {
		activity = introducePatientToDoctorStep2Activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadPhotosAndSubmit();
	}
	
}
