package com.rendator.doctor.schedule;

import android.view.View;

class DismissAndShowTodoTypesClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	DismissAndShowTodoTypesClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		// Closes the menu first, then shows the to-do type dialog.
		activity.addTodoMenu.dismiss();
		activity.showTypeDialog();
	}
}
