/*
 * Handles the picker result on the edit screen. Both callbacks dismiss pickerDialog, and only the
 * one with data stores the chosen text in selectedValue and shows it in valueView.
 */
package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

/**
 * 在编辑任务的界面，选择框返回时的监听
 * 
 * 
 */
class ItemPickerCallback implements OnTextChangedListener {

	final EditPatientTodoActivity activity;

	ItemPickerCallback(EditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		activity.pickerDialog.dismiss();
	}

	@Override
	public void onChanged(String selectedData) {
		activity.pickerDialog.dismiss();
		activity.selectedValue = selectedData;
		activity.valueView.setText(selectedData);

	}
}
