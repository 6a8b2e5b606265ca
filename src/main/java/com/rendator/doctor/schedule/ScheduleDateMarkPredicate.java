package com.rendator.doctor.schedule;

import com.rendator.doctor.common.widgets.calendar.DateEventPredicate;

import java.util.Date;

  class ScheduleDateMarkPredicate implements DateEventPredicate {
	  final ScheduleActivity activity;
	  ScheduleDateMarkPredicate(ScheduleActivity pActivity)
		{
			this.activity=pActivity;
		}
	@Override
	public boolean hasEvent(Date date) {
		// 给有数据的日期进行标记
		String dateKey = activity.dateFormat.format(date);
		// eventDates must hold keys built with the same dateFormat, or no date is marked.
		return activity.eventDates.contains(dateKey);
	}
}
