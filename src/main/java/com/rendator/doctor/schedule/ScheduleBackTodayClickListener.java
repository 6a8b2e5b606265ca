package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Takes the calendar back to today; the clicked view is not checked.
 */
class ScheduleBackTodayClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	ScheduleBackTodayClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		activity.backToToday();
		
	}
}
