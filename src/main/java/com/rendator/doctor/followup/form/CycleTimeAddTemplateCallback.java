/*
 * Continues a cycle-time plan save once a template unit is stored. The Long result is the unit id;
 * it goes to modifyPlan in edit mode or to addPlanForPatients otherwise, each with the current
 * uuid token.
 */
package com.rendator.doctor.followup.form;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class CycleTimeAddTemplateCallback extends ResponseCallback {
	final SendOrCheckQuestionaireCycleTimeFragment fragment;
	
	CycleTimeAddTemplateCallback(SendOrCheckQuestionaireCycleTimeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onSuccess(Object result) {
		long unitId=(Long)result;
		if(fragment.editMode)fragment.modifyPlan(MFileApplication.getInstance()
				.getUuidToken(), unitId);
		else fragment.addPlanForPatients(MFileApplication.getInstance().getUuidToken(), unitId);
	}

	/**
	 * On failure only the hosting activity's upload progress is closed, and neither plan call is
	 * made.
	 */
	@Override
	public void onFailure(String errorMsg) {
		((CustomActionBarActivity) fragment.getActivity()).mfileUploadProgress.dismiss();
	}

}
