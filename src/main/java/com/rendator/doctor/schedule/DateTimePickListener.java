/*
 * Receives the start date-time picked on the cycle-time edit screen, splits it into a date and a
 * reminder time, and shows them formatted.
 */
package com.rendator.doctor.schedule;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.ParseException;

/**
 * 在以循环时间的方式编辑任务的界面，日期时间选择监听
 * 
 * 
 */
class DateTimePickListener implements OnUnitChangedListener {

	final EditPatientCycleTimeTodoActivity activity;

	DateTimePickListener(EditPatientCycleTimeTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onChanged(String selectedDateTime) {
		activity.startDateTime = selectedDateTime;
		try {
			// The fixed offsets expect a yyyy-MM-dd HH:mm layout: characters 0–9 are the date and
			// 11–15 the hour and minute. A shorter string throws StringIndexOutOfBoundsException,
			// which is not caught here.
			activity.startDate = selectedDateTime.substring(0, 10);
			activity.remindTime = selectedDateTime.substring(11, 16);
			activity.startDateText.setText(DateUtil
					.formatDateAuto(activity.dateFormat
							.parse(activity.startDate))
					+ " "
					+ activity.remindTime);
		} catch (ParseException e) {
			// If the activity's dateFormat cannot parse the date, startDate and remindTime are
			// already updated but the text stays unchanged.
			e.printStackTrace();
		}

	}
}
