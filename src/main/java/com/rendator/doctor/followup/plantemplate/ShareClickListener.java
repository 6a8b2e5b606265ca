/*
 * Opens the page that lists the solution templates that can be shared, without waiting for a
 * result.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Intent;
import android.view.View;

/**
 * 打开可分享的方案列表
 */
class ShareClickListener implements View.OnClickListener {
    final SolutionPlanTemplateListActivity activity;

    ShareClickListener(SolutionPlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SolutionPlanTemplateListOfSharedActivity.class));
    }
}
