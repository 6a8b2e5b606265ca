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
	 * than 16 throws, and the ParseException catch does not cover that. The date goes to baseDate
	 * and the time to todoTime.
	 */
	@Override
	public void onChanged(String textVal) {
		try {
			fragment.baseDate = textVal.substring(0, 10);
			fragment.todoTime = textVal.substring(11, 16);
			Date mDate = fragment.dateFormat.parse(fragment.baseDate);
			fragment.startDateText.setText(DateUtil.formatDateAuto(mDate)+" "+fragment.todoTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}	
	
	}

}
