package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.ParseException;
import java.util.Date;

class DateTimePickedListener implements OnUnitChangedListener {
	final CreateOrEditPatientTodoActivity activity;

	DateTimePickedListener(CreateOrEditPatientTodoActivity createOrEditPatientTodoActivity) {
		activity = createOrEditPatientTodoActivity;
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onChanged(String value) {
	    try {
	        if (activity.dateTimeFormat.parse(value).getTime() < new Date().getTime()) {
	            Toast.makeText(activity, activity.getString(R.string.remind_of_selected_time_is_before_now),
	                    Toast.LENGTH_SHORT).show();
	        } else {
	            activity.todoDateTime = value;
	            // The value is parsed a second time here for display, with the same dateTimeFormat
	            // as the check above.
	            activity.todoTimeView.setText(DateUtil.formatDisplay(activity.dateTimeFormat.parse(value), true));
	        }
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	}
}
