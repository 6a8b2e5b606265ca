/*
 * Closes the upload prompt when its cancel button is clicked, reaching the dialog through the
 * prompt's activity; nothing is exported or sent.
 */
package com.rendator.doctor.product;

import android.view.View;

class UploadCancelClickListener implements View.OnClickListener {
	
	final UploadPromptClickListener uploadPrompt;
	
	UploadCancelClickListener(UploadPromptClickListener uploadPrompt) {
		this.uploadPrompt = uploadPrompt;
	}

	@Override
	public void onClick(View v) {
		uploadPrompt.activity.uploadDialog.dismiss();
	}
}
