/*
 * Closes the custom to-do edit screen with RESULT_OK once a delete request succeeds; failures get
 * ResponseCallback's own handling, since onFailure is not overridden.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeleteCustomTodoCallback extends ResponseCallback {
	final EditPersonalCustomTodoActivity activity;
	DeleteCustomTodoCallback(EditPersonalCustomTodoActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
