package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Forwards the click to handleFirstAction; the clicked view is not checked.
 */
class ScheduleFirstActionClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	ScheduleFirstActionClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		activity.refreshCalendarView();
		
	}
}
