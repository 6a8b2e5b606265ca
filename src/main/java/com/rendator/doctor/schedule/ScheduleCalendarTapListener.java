/*
 * Opens the add-to-do dialog when the calendar reports a double tap; the tap coordinates are not
 * used.
 */
package com.rendator.doctor.schedule;

import com.rendator.doctor.common.widgets.calendar.DoubleClickListener;

class ScheduleCalendarTapListener implements DoubleClickListener {
	final ScheduleActivity activity;
	ScheduleCalendarTapListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onDoubleClick(float x, float y) {
		activity.showAddTodoDialog();
	}
}
