/*
 * On success, dismisses progress and asks ActivityFinishUtil to finish all activities, passing the
 * create-or-edit activity as the context. Failure only dismisses progress, and no result code is
 * set in either case.
 */
package com.rendator.doctor.schedule;

import android.content.Context;

import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class FinishAllCallback extends ResponseCallback {

	final CreateOrEditPatientTodoActivity activity;

	FinishAllCallback(CreateOrEditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.mfileUploadProgress.dismiss();
		ActivityFinishUtil.getInstance().finishAll((Context) activity);
	}

	@Override
	public void onFailure(String info) {
		activity.mfileUploadProgress.dismiss();
	}

}
