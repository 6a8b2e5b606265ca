/*
 * Shows a titled two-button dialog asking whether to upload local data. Its confirm and cancel
 * handlers are each built around this listener, so they can reach the activity.
 */
package com.rendator.doctor.product;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class UploadPromptClickListener implements View.OnClickListener {	
	
	final AboutMFileActivity activity;
	
	UploadPromptClickListener(AboutMFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The returned dialog is stored on the activity because both button handlers dismiss it
		// through activity.uploadDialog; each click replaces the stored dialog with a new one.
		activity.uploadDialog = DialogUtils.showTitledTwoButtonDialog(activity, activity.getString(R.string.prompt), activity.getString(R.string.remind_of_upload_local_storage), activity.getString(R.string.ok), activity.getString(R.string.cancel), new UploadConfirmClickListener(this), new UploadCancelClickListener(this));
	}
}
