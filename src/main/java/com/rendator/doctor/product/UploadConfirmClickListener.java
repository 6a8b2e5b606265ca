/*
 * Handles the upload prompt's confirm button: it first closes the dialog stored on the activity,
 * then calls uploadData to export and send the local files.
 */
package com.rendator.doctor.product;

import android.view.View;

class UploadConfirmClickListener implements View.OnClickListener {
	
	final UploadPromptClickListener uploadPrompt;
	
	UploadConfirmClickListener(UploadPromptClickListener uploadPrompt) {
		this.uploadPrompt = uploadPrompt;
	}

	@Override
	public void onClick(View v) {
		uploadPrompt.activity.uploadDialog.dismiss();
		uploadPrompt.activity.uploadData();
	}
}
