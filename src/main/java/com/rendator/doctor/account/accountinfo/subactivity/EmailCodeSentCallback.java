package com.rendator.doctor.account.accountinfo.subactivity;

import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * Request:GetEmailValidateCodeRequest-->To:sendEmailCode-->Result:No-->ModifyEmailStep2Activity
 * 
 * 
 */
class EmailCodeSentCallback extends ResponseCallback {

	final ModifyEmailStep1Activity activity;
	private final String newEmail;
	
	EmailCodeSentCallback(ModifyEmailStep1Activity activity) {
		this.activity = activity;
		this.newEmail = activity.emailEditText.getText().toString().trim();
	}
	
	private void startEmailStep2() {

		// The Intent is built on the application context but started from the activity, so no
		// new-task flag is needed.
		Intent intent = new Intent(activity.getApplicationContext(),
				ModifyEmailStep2Activity.class);
		// The address passed on is the field's trimmed text at the time the request was made. The
		// "newEmail" key must match what step two reads.
		intent.putExtra("newEmail", newEmail);

		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(Object result) {
		startEmailStep2();
	}
}
