package com.rendator.doctor.schedule;

import android.view.View;

class DismissAndAddPersonalTodoClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	DismissAndAddPersonalTodoClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		// Closes the menu first, then opens the personal to-do screen.
		activity.addTodoMenu.dismiss();
		
		activity.openAddTodoForResult();
	}
}
