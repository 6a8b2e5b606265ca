package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.ParseException;
import java.util.Date;

class OneTimeTimeChangeListener implements OnUnitChangedListener {
    final AddOneTimePatientScheduleFragment fragment;

    OneTimeTimeChangeListener(AddOneTimePatientScheduleFragment fragment){
    this.fragment=fragment;
    }

	@Override
	public void onReset() {
		

	}

	/**
	 * A time earlier than now gets a toast and leaves timeText and todoTime unchanged. Accepted
	 * text is parsed again for display. Unparseable text is only logged.
	 */
	@Override
	public void onChanged(String textval) {
		try {
			if (fragment.fullDateFormat.parse(textval).getTime() < new Date().getTime()) {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.remind_of_selected_time_is_before_now),
						Toast.LENGTH_SHORT).show();
			} else {
				fragment.timeText.setText(DateUtil.formatDisplay(fragment.fullDateFormat.parse(textval), true));
				fragment.todoTime = textval;
			}
		} catch (ParseException e) {
			e.printStackTrace();

		}
	}

}
