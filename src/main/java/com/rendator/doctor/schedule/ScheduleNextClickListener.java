package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Moves the calendar one step forward; the clicked view is not checked.
 */
class ScheduleNextClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	ScheduleNextClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		activity.showNext();
		
	}
}
