package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.widgets.wheelview.YearMonthDayDialog;

import java.util.Date;

/**
 * The three range options act as one radio group: exportRange 0, 1 or 2. Only the chosen-period
 * option shows the date fields.
 */
class PeriodOptionClickListener implements View.OnClickListener{
final ExportFormStep2Activity activity;
	
	PeriodOptionClickListener(ExportFormStep2Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_export_add:
			activity.periodLayout.setVisibility(View.GONE);
			// checkedOption is null until the first choice.
			if (activity.checkedOption!=null){
				activity.checkedOption.setChecked(false);
			}
			activity.addOptionCheck.setChecked(true);
			activity.checkedOption=activity.addOptionCheck;
			activity.exportRange=0;
			break;
		case R.id.ll_export_to_today:
			activity.periodLayout.setVisibility(View.GONE);
			if (activity.checkedOption!=null){
				activity.checkedOption.setChecked(false);
			}
			activity.toTodayOptionCheck.setChecked(true);
			activity.checkedOption=activity.toTodayOptionCheck;
			activity.exportRange=1;
			break;
		case R.id.ll_choose_period:
			activity.periodLayout.setVisibility(View.VISIBLE);
			if (activity.checkedOption!=null){
				activity.checkedOption.setChecked(false);
			}
			activity.periodOptionCheck.setChecked(true);
			activity.checkedOption=activity.periodOptionCheck;
			activity.exportRange=2;
			break;
		case R.id.start_date:
			// Both date pickers open at today and write the picked text into the start or end
			// view.
			new YearMonthDayDialog(activity).showYearMonthDayDialog(
					new Date(), new DateSelectedCallback(activity, activity.startDateView));
			break;
		case R.id.end_date:
			new YearMonthDayDialog(activity).showYearMonthDayDialog(
					new Date(), new DateSelectedCallback(activity, activity.endDateView));
			break;
		}
	}

}
