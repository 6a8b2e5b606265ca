/*
 * Finishes a personal custom to-do save: the progress dialog is hidden in both cases; success
 * closes the screen with RESULT_OK, while failure stays on it and shows the returned message as a
 * short toast.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.widget.Toast;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SaveCustomTodoCallback extends ResponseCallback {
	final EditPersonalCustomTodoActivity activity;
	
	SaveCustomTodoCallback(EditPersonalCustomTodoActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.mfileUploadProgress.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String failureMsg) {
		activity.mfileUploadProgress.dismiss();
		Toast.makeText(activity, failureMsg, Toast.LENGTH_SHORT).show();
	}

}
