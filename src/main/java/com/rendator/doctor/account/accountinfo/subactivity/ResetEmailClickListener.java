/*
 * The click handler for the finish button in email step two. It builds a ResetEmailRequestModel
 * from the address carried over from step one and the trimmed code, attaches the app's uuid token,
 * and stores the request on the activity. It then sends the request through resetEmail with the
 * activity's AccountSettingCallback.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.ResetEmailRequestModel;

class ResetEmailClickListener implements View.OnClickListener {

	final ModifyEmailStep2Activity activity;

	ResetEmailClickListener(ModifyEmailStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new request is built on every click. The code is trimmed, but the address is used as
		// step one passed it.
		activity.resetEmailRequest = new ResetEmailRequestModel(
				activity.newEmail, activity.verifyCodeEditText.getText()
						.toString().trim());
		activity.resetEmailRequest.setUuidToken(MFileApplication
				.getInstance().getUuidToken());

		// Relies on initData having run in onCreate; otherwise requester or the callback would be
		// null here.
		activity.requester.resetEmail(activity.resetEmailRequest, activity.accountSettingCallback);
	}
 
}
