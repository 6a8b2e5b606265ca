/*
 * Ends the lead-time picker on a tap: the option at the tapped row goes into a fresh result
 * intent, RESULT_OK is set with it, and then the screen finishes.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped lead time to the caller as "model" (a RemindPrecedingMinuteModel).
 */
class RemindOptionClickListener implements AdapterView.OnItemClickListener {
	final SelectNoticePriorTimeActivity activity;

	RemindOptionClickListener(SelectNoticePriorTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The position indexes activity.options directly, so that list must hold the options in
		// display order.
		data.putExtra("model", activity.options.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
