/*
 * Retry button for the plan template list. It reruns the activity's initData to send the query
 * again.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 加载失败后重新查询
 */
class RefreshClickListener implements View.OnClickListener {
    final PlanTemplateListActivity activity;

    RefreshClickListener(PlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
