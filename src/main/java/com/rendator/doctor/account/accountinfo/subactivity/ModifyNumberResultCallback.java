/*
 * Handles the userName change reply for ModifyMNumberActivity. On success it returns the submitted
 * value with RESULT_OK and closes the screen. On failure its override adds nothing, so the screen
 * stays open.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * Request:ModifyMNumberRequest-->To:modifyUsername-->Result:No-->back
 * 
 * 
 */
class ModifyNumberResultCallback extends ResponseCallback {

	final ModifyMNumberActivity activity;

	ModifyNumberResultCallback(ModifyMNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {

		// 把新的互联号返回给上一页
		Intent intent = new Intent();
		// mNumber was set in onValidationSucceeded just before the request, so this is the trimmed
		// text that was sent.
		intent.putExtra("value", activity.mNumber);
		// The result must be set before finish so the calling screen receives RESULT_OK and the
		// "value" extra.
		activity.setResult(Activity.RESULT_OK, intent);
		
		activity.finish();

	}

	@Override
	public void onFailure(String msg) {
	}

}
