package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class InsertPositionLongClickListener implements View.OnLongClickListener {

	final AddCustomCycleToScheduleOrFormActivity activity;

	InsertPositionLongClickListener(AddCustomCycleToScheduleOrFormActivity activity) {
		this.activity = activity;
	}

	// 长按时显示一个对话框，用于选择插入的位置
	@Override
	public boolean onLongClick(View v) {
		DialogUtils.showPeriodInputDialog(activity,
				(activity.getString(R.string.followup_period_insert_position)),
				new PeriodTemplateChangeListener(this));
		// Returning true consumes the long press, so the view's plain click handler does not run.
		return true;
	}

}
