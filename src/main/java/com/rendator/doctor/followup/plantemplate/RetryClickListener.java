/*
 * Click listener that asks the held activity to refresh its templates when tapped, keeping no
 * state beyond that activity reference.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 加载失败后重新读取方案列表
 */
class RetryClickListener implements View.OnClickListener {
    final SolutionPlanTemplateListActivity activity;

    RetryClickListener(SolutionPlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshTemplates();
    }
}
