package com.rendator.doctor.schedule;

import android.view.View;

 /**
  * Opens the add-todo menu under the add button; the clicked view is ignored.
  */
 class ScheduleAddMenuClickListener implements View.OnClickListener{
	 final ScheduleActivity activity;
	 ScheduleAddMenuClickListener(ScheduleActivity pActivity)
	 {
		 this.activity=pActivity;
	 }
	@Override
	public void onClick(View v) {
		activity.showAddMenu();
		
	}
	
}
