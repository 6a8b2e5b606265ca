/*
 * Closes the schedule screen when the view it is attached to is clicked.
 */
package com.rendator.doctor.schedule;

import android.view.View;

class ScheduleCloseClickListener implements View.OnClickListener {
	final ScheduleActivity activity;
	ScheduleCloseClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
