/*
 * Handles success of the email reset request sent from ModifyEmailStep2Activity. It opens
 * AccountSettingActivity and then calls ActivityFinishUtil.finishAll. Only onSuccess is
 * overridden, so failures take ResponseCallback's own handling.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.content.Intent;

import com.rendator.doctor.account.accountinfo.AccountSettingActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * Request:ResetEmailRequest-->To:resetEmail-->Result:No-->setting
 * 
 * 
 */
class AccountSettingCallback extends ResponseCallback {

	final ModifyEmailStep2Activity activity;
	
	AccountSettingCallback(ModifyEmailStep2Activity activity) {
		this.activity = activity;
	}
	
	private void startAccountSetting() {

		// The application context only names the target component. The launch goes through
		// activity.startActivity, so no new-task flag is needed.
		Intent intent = new Intent(activity.getApplicationContext(),
				AccountSettingActivity.class);
		activity.startActivity(intent);

		// This is called after startActivity, so the settings screen has already been requested
		// when finishAll runs.
		ActivityFinishUtil.getInstance().finishAll(
				activity.getApplicationContext());
	}

	@Override
	public void onSuccess(Object result) {
		startAccountSetting();
	}

}
