package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Moves the calendar one step back; the clicked view is not checked.
 */
class SchedulePreviousClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	SchedulePreviousClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		activity.showPrevious();
		
	}
}
