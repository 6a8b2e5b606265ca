package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 打开批量设置菜单（表单、复诊、提醒、标题），对所有时间点生效
 */
class BatchSetClickListener implements View.OnClickListener {
    final AddSolutionPlanTemplateActivity activity;

    BatchSetClickListener(AddSolutionPlanTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.showOptionsDialog();
    }
}
