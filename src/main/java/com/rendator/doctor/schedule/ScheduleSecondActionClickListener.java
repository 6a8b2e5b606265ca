package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Forwards the click to handleSecondAction; the clicked view is not checked.
 */
class ScheduleSecondActionClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	ScheduleSecondActionClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		activity.updateCalendarSelection();
		
	}
}
