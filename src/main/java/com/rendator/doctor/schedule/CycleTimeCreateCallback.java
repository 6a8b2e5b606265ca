package com.rendator.doctor.schedule;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class CycleTimeCreateCallback extends ResponseCallback {
    final AddCycleTimePatientScheduleFragment fragment;

    CycleTimeCreateCallback(AddCycleTimePatientScheduleFragment fragment){
    this.fragment=fragment;
    }

	/**
	 * returnValue must be a Long id. It is stored as templateId before submitNew so the plan save can
	 * use it. On success the progress dialog is left open; only failure closes it here.
	 */
	@Override
	public void onSuccess(Object returnValue) {
		fragment.templateId = ((Long) returnValue);

		fragment.submitNew(MFileApplication.getInstance().getUuidToken());

	}

	@Override
	public void onFailure(String msg) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress.dismiss();
	}

}
