/*
 * Handles the export send result. On success it hides the sending progress, calls finishAll on
 * ActivityFinishUtil, and shows a "sent" toast. On failure it only hides the progress, so the form
 * stays open.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class SendResultCallback extends ResponseCallback{
final ExportFormStep2Activity activity;
	
	SendResultCallback(ExportFormStep2Activity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.mfileSendProgress.dismiss();
		ActivityFinishUtil.getInstance().finishAll((Context) activity);
		Toast.makeText(activity, activity.getString(R.string.has_send), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String msg) {
		activity.mfileSendProgress.dismiss();
	}
}
