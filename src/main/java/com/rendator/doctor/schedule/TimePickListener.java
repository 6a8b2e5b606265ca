package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

/**
 * 新建任务界面的任务时间选择监听
 * 
 * 
 */
class TimePickListener implements OnUnitChangedListener {

	final CreateOrEditPatientTodoActivity activity;

	TimePickListener(CreateOrEditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReset() {

	}

	// 日期选择监听

	@Override
	public void onChanged(String selectedDate) {
		// 选择日期后，将其拼接为"yyyy-MM-dd HH:mm:ss"的格式
		activity.todoDateTime = selectedDate + " 09:00:00";
		// The stored value gets the fixed 09:00:00 time, but the view shows only the picked date.
		activity.todoTimeView.setText(selectedDate);
	}

}
