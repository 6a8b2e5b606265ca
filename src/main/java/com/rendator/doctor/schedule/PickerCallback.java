/*
 * Handles the title picker result on the cycle-time edit screen. Either callback dismisses
 * titleDialog, and the one with data also saves the choice as planTitle and shows it in titleText.
 */
package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

/**
 * 在以循环时间的方式编辑任务的界面，选择框返回时的监听
 * 
 * 
 */
class PickerCallback implements OnTextChangedListener {

	final EditPatientCycleTimeTodoActivity activity;

	PickerCallback(EditPatientCycleTimeTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		activity.titleDialog.dismiss();
	}

	@Override
	public void onChanged(String selectedData) {
		activity.titleDialog.dismiss();
		activity.planTitle = selectedData;
		activity.titleText.setText(selectedData);

	}
}
