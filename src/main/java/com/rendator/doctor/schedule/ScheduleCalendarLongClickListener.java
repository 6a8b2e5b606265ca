/*
 * Opens the add-to-do dialog on a long press on the calendar; the press coordinates are not used.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.common.widgets.calendar.LongClickListener;

class ScheduleCalendarLongClickListener implements LongClickListener {
	final ScheduleActivity activity;
	ScheduleCalendarLongClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onLongClick(float x, float y) {
		activity.showAddTodoDialog();
	}
	
}
