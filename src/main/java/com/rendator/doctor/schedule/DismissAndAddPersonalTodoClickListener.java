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
		// Closes the prompt first, then calls refreshList rather than loadList.
		activity.addTodoMenu.dismiss();
		
		activity.openAddTodoForResult();
	}
}
