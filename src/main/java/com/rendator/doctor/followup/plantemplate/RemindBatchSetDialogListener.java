/*
 * Confirm handler on the edit plan template page. It passes the model to the adapter's
 * applyRemindPrecedingMinute, redraws the rows, and then closes the batch dialog.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

/**
 * 确认后把提前提醒我的时间设给所有时间点
 */
class RemindBatchSetDialogListener implements View.OnClickListener {
	final EditPlanTemplateActivity activity;
	private final RemindPrecedingMinuteModel model;

	RemindBatchSetDialogListener(EditPlanTemplateActivity activity, RemindPrecedingMinuteModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.applyRemindPrecedingMinute(model);
		activity.adapter.notifyDataSetChanged();
		// remindBatchDialog is used without a null check, so it must already exist when the
		// confirm button is pressed.
		activity.remindBatchDialog.dismiss();
	}
}
