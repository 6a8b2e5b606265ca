/*
 * Finishes a cycle-time plan submission. Success closes the upload progress, reports RESULT_OK to
 * the caller and finishes the activity. Failure only closes the progress, so the form stays open.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class CycleTimeSubmitCallback extends ResponseCallback {
	final SendOrCheckQuestionaireCycleTimeFragment fragment;
	
	CycleTimeSubmitCallback(SendOrCheckQuestionaireCycleTimeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onSuccess(Object result) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress.dismiss();
		// The result is set before finish so the launching screen receives it.
		fragment.getActivity().setResult(Activity.RESULT_OK);
		fragment.getActivity().finish();
	}

	@Override
	public void onFailure(String errorMsg) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress.dismiss();
	}

}
