/*
 * Receives the result of sending a patient invitation. Both outcomes dismiss the send progress
 * dialog. On success, the returned content is shown in a dialog titled with the invite label, and
 * that dialog's button closes the activity. Success expects content to be a String, or the cast
 * throws.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class InvitePatientCallback extends ResponseCallback {
	final InvitePatientActivity activity;

	InvitePatientCallback(InvitePatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		activity.mfileSendProgress.dismiss();

		String message = (String) content;
		DialogUtils
				.showClickableMessageDialog(activity, activity
						.getString(R.string.invite_patient), message,
						new InviteDialogClickListener(this))
				.show();
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.mfileSendProgress.dismiss();
	}
}
