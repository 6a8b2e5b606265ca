package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Forwards the click to handleThirdAction; the clicked view is not checked.
 */
class ScheduleThirdActionClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	ScheduleThirdActionClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		activity.resetCalendarDate();
		
	}
}
