/*
 * Applies a time picked on the wheel to the personal to-do being edited: a time earlier than now
 * is refused with a toast and nothing changes; otherwise the display text and the to-do's stored
 * time are both updated.
 */
package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.util.Date;

class TodoTimePickedListener implements OnUnitChangedListener {
	final EditPersonalCustomTodoActivity activity;
	TodoTimePickedListener(EditPersonalCustomTodoActivity pActivity)
	{
		this.activity=pActivity;
	}
	
	
	@Override
	public void onReset() {

	}

	@Override
	public void onChanged(String value) {
		// The value must be in yyyy-MM-dd HH:mm:ss form, and the raw string rather than the parsed
		// Date is what gets stored.
		Date time = DateUtil.parseDate(value, "yyyy-MM-dd HH:mm:ss");
		if (time.getTime() < new Date().getTime()) {
			Toast.makeText(activity,
					activity.getString(R.string.remind_of_selected_time_is_before_now),
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			activity.todoTimeView.setText(DateUtil.formatDisplay(time, true));
		}
		activity.todo.setTodoTime(value);	
	}

	

}
