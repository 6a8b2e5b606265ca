/*
 * Tapping builds an InputItem with a title and the activity's interval display list, then opens
 * SingleSelectDialogLocal and waits for its result.
 */
package com.rendator.doctor.followup.common.activity;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal;
import com.rendator.doctor.common.model.InputItem;

/**
 * 添加计划模板：先选复诊间隔（请求码2，第一项为自定义），结果回到onActivityResult
 */
class AddPlanClickListener implements View.OnClickListener {
	final FollowUpPlanTimeSelect activity;

	AddPlanClickListener(FollowUpPlanTimeSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputItem input = new InputItem();
		input.setTitle(activity.getString(R.string.followup_period_interval));
		// The list is read at tap time, so the dialog shows whatever intervalOptionList holds at
		// that moment.
		input.setList(activity.intervalOptionList.getIntervalTimeShowList());
		Intent intent = new Intent(activity, SingleSelectDialogLocal.class);
		intent.putExtra("input_value_model", input);
		// The activity must handle request code 2 in onActivityResult to receive the chosen
		// interval.
		activity.startActivityForResult(intent, 2);
	}
}
