/*
 * Starts a new solution template. It builds an InputItem with the interval prompt and the
 * activity's interval options, then opens SingleSelectDialogLocal_History and waits for the pick
 * under ACTIVITY_SET_INTERVAL.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal_History;
import com.rendator.doctor.common.model.InputItem;

/**
 * 新建方案：先选随访间隔（自定义或固定间隔），结果回到onActivityResult
 */
class AddTemplateClickListener implements View.OnClickListener {
    final SolutionPlanTemplateListActivity activity;

    AddTemplateClickListener(SolutionPlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputItem input = new InputItem();
        input.setTitle(activity.getString(R.string.followup_period_interval));
        input.setList(activity.intervalOptions.getIntervalTimeShowList());
        Intent intent = new Intent(activity, SingleSelectDialogLocal_History.class);
        intent.putExtra("input_value_model", input);
        // Using the activity's constant keeps the request code defined in one place with the
        // screen that receives the result.
        activity.startActivityForResult(intent, SolutionPlanTemplateListActivity.ACTIVITY_SET_INTERVAL);
    }
}
