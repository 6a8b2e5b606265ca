/*
 * Starts a type 1 to-do for the day a ScheduleDayView shows. The type dialog closes first, then
 * CreateOrEditPatientTodoActivity opens with the view's date, for a result under request code 0.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ScheduleDayCreateReturnTodoClickListener implements View.OnClickListener {
    final ScheduleDayView owner;

    ScheduleDayCreateReturnTodoClickListener(ScheduleDayView owner){
    this.owner=owner;
    }

	@Override
	public void onClick(View v) {
		owner.todoTypeDialog.dismiss();

		Intent intent = new Intent(owner.context, CreateOrEditPatientTodoActivity.class);
		intent.putExtra("date", owner.date);
		intent.putExtra("todoType", 1);

		((Activity) owner.context).startActivityForResult(intent, 0);
		
	}

}
