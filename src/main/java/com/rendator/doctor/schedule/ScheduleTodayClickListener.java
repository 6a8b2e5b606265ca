package com.rendator.doctor.schedule;

import android.view.View;

 /**
  * Opens the add-todo menu under the add button; the clicked view is ignored.
  */
 class ScheduleTodayClickListener implements View.OnClickListener{
	 final ScheduleActivity activity;
	 ScheduleTodayClickListener(ScheduleActivity pActivity)
	 {
		 this.activity=pActivity;
	 }
	@Override
	public void onClick(View v) {
		activity.showAddMenu();
		
	}
	
}
