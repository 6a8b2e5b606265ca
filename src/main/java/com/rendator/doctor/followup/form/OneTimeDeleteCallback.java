/*
 * Finishes a one-time to-do deletion. Both outcomes close the hosting activity's upload progress;
 * only success finishes the activity. The cast requires that host to be a CustomActionBarActivity.
 */
package com.rendator.doctor.followup.form;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class OneTimeDeleteCallback extends ResponseCallback {
	final SendOrCheckQuestionaireOneTimeFragment fragment;
	
	OneTimeDeleteCallback(SendOrCheckQuestionaireOneTimeFragment fragment){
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
