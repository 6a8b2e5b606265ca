/*
 * Confirm handler on the add plan template page. It writes the model's minutes to the item adapter
 * and redraws the rows, so each row shows the new reminder.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

/**
 * 确认后把提前提醒我的时间设给所有时间点
 */
class RemindBatchCallback implements View.OnClickListener {
	final AddPlanTemplateActivity activity;
	private final RemindPrecedingMinuteModel model;

	RemindBatchCallback(AddPlanTemplateActivity activity, RemindPrecedingMinuteModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		activity.itemAdapter.setRemindPrecedingMinute(model);
		activity.itemAdapter.notifyDataSetChanged();
		// The dialog is dismissed without a null check, so batchRemindDialog must be set before
		// this listener can fire.
		activity.batchRemindDialog.dismiss();
	}
}
