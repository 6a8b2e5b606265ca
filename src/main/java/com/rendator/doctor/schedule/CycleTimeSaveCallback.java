/*
 * Result handler for saving a cycle plan: both outcomes close the host activity's upload progress
 * dialog, and success also finishes the activity.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class CycleTimeSaveCallback extends ResponseCallback {
    final AddCycleTimePatientScheduleFragment fragment;

    CycleTimeSaveCallback(AddCycleTimePatientScheduleFragment fragment){
    this.fragment=fragment;
    }

	@Override
	public void onSuccess(Object returnValue) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress.dismiss();

		fragment.getActivity().finish();

	}

	/**
	 * On failure the activity stays open, and msg is not shown to the user.
	 */
	@Override
	public void onFailure(String msg) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress.dismiss();

	}

}
