/*
 * Click handler that starts the personal to-do creation screen, handing it the owning view's date
 * under the extra key "date".
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

class AddPersonalTodoClickListener implements View.OnClickListener {
    final ScheduleDayView owner;

    AddPersonalTodoClickListener(ScheduleDayView owner){
    this.owner=owner;
    }

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(owner.context, AddPersonalCustomTodoActivity.class);
		intent.putExtra("date", owner.date);
		owner.context.startActivity(intent);
	}

}
