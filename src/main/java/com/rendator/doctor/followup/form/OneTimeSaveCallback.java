/*
 * Ends a one-time questionnaire save. The upload progress is closed in every case, and success
 * also finishes the activity; unlike CycleTimeSubmitCallback, it sets no result code first.
 */
package com.rendator.doctor.followup.form;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class OneTimeSaveCallback extends ResponseCallback {
	final SendOrCheckQuestionaireOneTimeFragment fragment;
	
	OneTimeSaveCallback(SendOrCheckQuestionaireOneTimeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onSuccess(Object result) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress
		.dismiss();
		fragment.getActivity().finish();
	}

	@Override
	public void onFailure(String errorMsg) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress
		.dismiss();
	}

}
