/*
 * Handles the reply to an invite-message request made for PatientInfoActivity. Success and failure
 * both dismiss the activity's mfileSendProgress; only success adds a short toast, and failure
 * ignores its message.
 */
package com.rendator.doctor.patientmanagement;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class InviteMessageCallback extends ResponseCallback{

	final PatientInfoActivity activity;

	InviteMessageCallback(PatientInfoActivity patientInfoActivity){
		this.activity = patientInfoActivity;
	}
	
	@Override
	public void onSuccess(Object successContent) {
		activity.mfileSendProgress.dismiss();
		Toast.makeText(activity, activity.getString(R.string.tips_of_send_invite_message_success),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String msg) {
		activity.mfileSendProgress.dismiss();
	}
}
