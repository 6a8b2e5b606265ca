/*
 * Handles taps on the list footer's add text by asking the owning activity to open the add-group
 * screen, the same target as the empty-state button.
 */
package com.rendator.doctor.patientmanagement.group;

import android.view.View;

/**
 * 
 * 描述 : footerView的add按钮的点击事件：跳转新增组的界面。
 * 
 */
class AddGroupClickListener implements View.OnClickListener {
	final PatientGroupListActivity activity;

	AddGroupClickListener(PatientGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAddGroup();
	}
}
