/*
 * The click handler for step one's Next button. It only calls validate, and the request itself is
 * sent from the activity's onValidationSucceeded.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.view.View;

class EmailNextClickListener implements View.OnClickListener {

	final ModifyEmailStep1Activity activity;

	EmailNextClickListener(ModifyEmailStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validator.validate();
	}
}
