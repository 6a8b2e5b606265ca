package com.rendator.doctor.schedule;

import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.ParseException;
import java.util.Date;

class CycleTimeChangeListener implements OnUnitChangedListener {
    final AddCycleTimePatientScheduleFragment fragment;

    CycleTimeChangeListener(AddCycleTimePatientScheduleFragment fragment){
    this.fragment=fragment;
    }

	@Override
	public void onReset() {
		

	}

	/**
	 * textVal is split by position: characters 0–9 are the date and 11–15 the time. Text shorter
	 * than 16 throws, and the ParseException catch does not cover that. dateTimeText is stored
	 * first.
	 */
	@Override
	public void onChanged(String textVal) {
		fragment.dateTimeText = textVal;
		try {
			fragment.dateText = textVal.substring(0, 10);
			fragment.timeText = textVal.substring(11, 16);
			Date mDate = fragment.dateFormat.parse(fragment.dateText);
			fragment.dateTimeView.setText(DateUtil.formatDateAuto(mDate)+" "+fragment.timeText);
		} catch (ParseException e) {
			e.printStackTrace();
		}	
	
	}

}
