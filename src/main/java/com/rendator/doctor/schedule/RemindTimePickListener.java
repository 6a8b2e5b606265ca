/*
 * Validates a reminder time picked on the edit screen. The string is parsed with the pattern
 * yyyy-MM-dd HH:mm:ss and rejected if it is before now; otherwise it is displayed and stored.
 */
package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.util.Date;

/**
 * 生成任务界面提醒时间选择返回后的监听
 * 
 * 
 */
class RemindTimePickListener implements OnUnitChangedListener {

	final EditPatientTodoActivity activity;

	RemindTimePickListener(EditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onChanged(String selectTime) {

		Date dt = DateUtil.parseDate(selectTime, "yyyy-MM-dd HH:mm:ss");

		// The comparison is in milliseconds against the device clock at the moment of selection,
		// so a time equal to now is accepted.
		Date now = new Date();

		// A past time only shows a toast and leaves the view text and remindTime unchanged.
		if (dt.getTime() < now.getTime()) {
			Toast.makeText(activity,
					activity.getString(R.string.remind_of_selected_time_is_before_now),
					Toast.LENGTH_SHORT).show();
			return;
		} else
			activity.remindTimeView.setText(DateUtil.formatDisplay(dt, true));
		// remindTime keeps the raw picked string, not the display text.
		activity.remindTime = selectTime;
	}
}
