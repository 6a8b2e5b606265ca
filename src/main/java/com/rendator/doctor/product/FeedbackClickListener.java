/*
 * Opens FeedbackActivity when its view is clicked, using the about activity as the context that
 * builds and starts the intent.
 */
package com.rendator.doctor.product;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.product.subactivity.FeedbackActivity;

class FeedbackClickListener implements View.OnClickListener {
	
	final AboutMFileActivity activity;
	
	FeedbackClickListener(AboutMFileActivity activity) {
		this.activity = activity;
	}

	private void openFeedback() {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		openFeedback();
	}
}
