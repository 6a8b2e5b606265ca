/*
 * Stores the picked base date string unchanged in baseDate and shows it in baseDateView.
 * SubmitClickListener rejects a repeating submission while baseDate is empty.
 */
package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

/**
 * 新建或修改一个随访计划的基准日期选择监听 <br>
 * (当日期选择面板上的日期发生改变时需要调用此listener)
 * 
 * 
 */
class ScheduleDatePickListener implements OnUnitChangedListener {

	final CreateOrEditPatientTodoActivity activity;

	ScheduleDatePickListener(CreateOrEditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReset() {

	}

	// 日期选择监听
	@Override
	public void onChanged(String selectedDate) {

		activity.baseDate = selectedDate;

		activity.baseDateView.setText(selectedDate);
	}

}
