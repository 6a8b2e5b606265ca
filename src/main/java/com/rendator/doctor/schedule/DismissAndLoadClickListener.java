package com.rendator.doctor.schedule;

import android.view.View;

class DismissAndLoadClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	DismissAndLoadClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		// Closes the prompt first, then calls loadList rather than refreshList.
		activity.addTodoMenu.dismiss();
		activity.showTypeDialog();
	}
}
