/*
 * Routes a click in the add menu by view id: the first item opens the personal to-do screen, the
 * second goes to the type dialog, and other ids do nothing.
 */
package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.R;

class ScheduleMenuClickListener implements View.OnClickListener{
	final ScheduleActivity activity;
	ScheduleMenuClickListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_menueone:
				activity.openAddPersonalTodo();
				break;
			case R.id.tv_menuetwo:
				activity.goToTypeDialog();
				break;
		}		
	}
}
