/*
 * Opens the batch options dialog for one of three template screens. A planAdapter captured from an
 * older screen at construction is used when present. Otherwise the solution screen's current
 * adapter is asked. What each option changes is decided inside the adapters' showOptionsDialog.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateAdapter;

/**
 * 打开批量设置菜单（表单、复诊、提醒、标题），对所有时间点生效
 */
class BatchSetClickListener implements View.OnClickListener {
    final AddSolutionPlanTemplateActivity activity;
    // 旧版模板页（AddPlanTemplateActivity、EditPlanTemplateActivity）的列表
    private final PlanTemplateAdapter planAdapter;

    BatchSetClickListener(AddSolutionPlanTemplateActivity activity) {
        this.activity = activity;
        this.planAdapter = null;
    }

    BatchSetClickListener(AddPlanTemplateActivity activity) {
        this.activity = null;
        this.planAdapter = activity.itemAdapter;
    }

    BatchSetClickListener(EditPlanTemplateActivity activity) {
        this.activity = null;
        this.planAdapter = activity.adapter;
    }

    @Override
    public void onClick(View v) {
        if (planAdapter != null) {
            planAdapter.showOptionsDialog();
        } else {
            // The solution screen's adapter is read at click time, so it may be created after this
            // listener.
            activity.adapter.showOptionsDialog();
        }
    }
}
