/*
 * Receives upload results for the introduction screen on the thread that created it. Message 1
 * submits the introduction and closes the progress dialog. Message 0 re-enables confirm, shows the
 * network_time_out string as a toast and closes the dialog. Other values are ignored.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.os.Handler;
import android.os.Message;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.error.ToastUtil;

final class UploadResultHandler extends Handler {
	final IntroducePatientToDoctorStep2Activity activity;

	UploadResultHandler(
			IntroducePatientToDoctorStep2Activity introducePatientToDoctorStep2Activity) {
		activity = introducePatientToDoctorStep2Activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what==1){
			activity.submitIntroduction();
			activity.mfileUploadProgress.dismiss();
		}
		if(msg.what==0){
			activity.confirmButton.setClickable(true);
			ToastUtil.showToast(activity.getApplicationContext().getResources().getString(R.string.network_time_out), activity);
			activity.mfileUploadProgress.dismiss();
		}
	}
}
