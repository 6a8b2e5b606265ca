/*
 * Takes a picked date-time string, splits it into a date part and a time part, stores both and the
 * raw value on the activity, and shows the date in auto format followed by the time.
 */
package com.rendator.doctor.schedule;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.ParseException;

class DatePickedListener implements OnUnitChangedListener {
	final CreateOrEditPatientTodoActivity activity;

	DatePickedListener(CreateOrEditPatientTodoActivity createOrEditPatientTodoActivity) {
		activity = createOrEditPatientTodoActivity;
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onChanged(String value) {
	    activity.emptyValue = value;
	    try {
	        // The value must be at least 16 characters long: characters 0 to 9 become the date and
	        // 11 to 15 the time, with index 10 skipped as the separator.
	        activity.baseDate = value.substring(0, 10);
	        activity.timeText = value.substring(11, 16);
	        activity.baseDateView.setText(DateUtil.formatDateAuto(activity.dateFormat.parse(activity.baseDate)) + " " + activity.timeText);
	    } catch (ParseException e) {
	        // If the date part does not parse, the fields above are already updated but the label
	        // keeps its old text.
	        e.printStackTrace();
	    }
	}
}
