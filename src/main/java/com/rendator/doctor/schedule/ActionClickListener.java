/*
 * Forwards every click on the view it is attached to into the edit activity's action dialog,
 * without checking which view was clicked.
 */
package com.rendator.doctor.schedule;

import android.view.View;

/**
 * 管理界面点击单项的监听器
 * 
 * 
 */
class ActionClickListener implements View.OnClickListener{
	
	final EditPatientTodoActivity activity;

	ActionClickListener(EditPatientTodoActivity activity) {
		this.activity = activity;
	}

	// 点击单项的反应
	@Override
	public void onClick(View v) {
		activity.showActionDialog();
	}

}
