/*
 * After a successful group deletion, sends the browsing activity back to the group list; only
 * onSuccess is overridden here.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeleteGroupCallback extends ResponseCallback {

	final ConfirmDeleteGroupListener listener;

	DeleteGroupCallback(ConfirmDeleteGroupListener listener) {
		this.listener = listener;
	}
	@Override
	public void onSuccess(Object t) {
		listener.activity.returnToGroupList();
	}
}
