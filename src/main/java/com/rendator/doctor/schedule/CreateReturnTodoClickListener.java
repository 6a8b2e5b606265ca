package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

class CreateReturnTodoClickListener implements View.OnClickListener {
	final ScheduleActivity activity;
	CreateReturnTodoClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View v) {
		//新建复查提醒
		activity.typeDialog.dismiss();
		Intent intent = new Intent(activity,
				CreateOrEditPatientTodoActivity.class);
		intent.putExtra("date", activity.getSelectedDate());
		intent.putExtra("todoType",
				1);
		// The result returns to ScheduleActivity under request code 0, the same code the other
		// create listeners use.
		activity.startActivityForResult(intent, 0);		
	}
}
