/*
 * Receives the time wheel's pick for the edit screen. The string is parsed and compared with the
 * current clock. Only a time that is not in the past is written to the to-do and shown in display
 * format. onReset does nothing.
 */
package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.util.Date;

/**
 * Takes the picked time (yyyy-MM-dd HH:mm:ss) as the to-do time; a past time is refused.
 */
class TodoTimeSelectedListener implements OnUnitChangedListener {
	final EditPatientCustomTodoActivity activity;

	TodoTimeSelectedListener(EditPatientCustomTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onChanged(String value) {
		Date time = DateUtil.parseDate(value, "yyyy-MM-dd HH:mm:ss");
		// A past pick shows a toast and leaves the to-do and the shown time as they were. An
		// accepted pick is stored as the wheel string itself, in yyyy-MM-dd HH:mm:ss form.
		if (time.getTime() < new Date().getTime()) {
			Toast.makeText(activity, activity.getString(R.string.remind_of_selected_time_is_before_now), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.todo.setTodoTime(value);
		activity.timeText.setText(DateUtil.formatDisplay(time, true));
	}
}
