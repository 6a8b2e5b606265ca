package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 在列表末尾追加一个随访时间点
 */
class AddItemClickListener implements View.OnClickListener {
    final AddSolutionPlanTemplateActivity activity;

    AddItemClickListener(AddSolutionPlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.appendItem();
        activity.adapter.notifyDataSetChanged();
    }
}
