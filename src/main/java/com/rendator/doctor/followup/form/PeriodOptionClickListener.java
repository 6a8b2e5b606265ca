/*
 * Routes clicks from the step-two period options and date fields. The three period options behave
 * as a radio group: the box remembered in extraCheck is cleared, the chosen box is checked and
 * remembered, and timeSegmentType becomes 0, 1 or 2. Only the third option shows the date row.
 * Each date field opens a year-month-day dialog given the current date, and the chosen date is
 * written into startDate or endDate.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.widgets.wheelview.YearMonthDayDialog;

import java.util.Date;

class PeriodOptionClickListener implements View.OnClickListener{
final ExportFormStep2Activity activity;
	
	PeriodOptionClickListener(ExportFormStep2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_export_add:
			activity.dateLayout.setVisibility(View.GONE);
			if (activity.extraCheck!=null){
				activity.extraCheck.setChecked(false);
			}
			activity.allCheck.setChecked(true);
			activity.extraCheck=activity.allCheck;
			activity.timeSegmentType=0;
			break;
		case R.id.ll_export_to_today:
			activity.dateLayout.setVisibility(View.GONE);
			if (activity.extraCheck!=null){
				activity.extraCheck.setChecked(false);
			}
			activity.toTodayCheck.setChecked(true);
			activity.extraCheck=activity.toTodayCheck;
			activity.timeSegmentType=1;
			break;
		case R.id.ll_choose_period:
			activity.dateLayout.setVisibility(View.VISIBLE);
			if (activity.extraCheck!=null){
				activity.extraCheck.setChecked(false);
			}
			activity.startEndCheck.setChecked(true);
			activity.extraCheck=activity.startEndCheck;
			activity.timeSegmentType=2;
			break;
		case R.id.start_date:
			new YearMonthDayDialog(activity).showYearMonthDayDialog(
					new Date(), new DateSelectedCallback(activity, activity.startDate));
			break;
		case R.id.end_date:
			new YearMonthDayDialog(activity).showYearMonthDayDialog(
					new Date(), new DateSelectedCallback(activity, activity.endDate));
			break;
		}
	}

}
