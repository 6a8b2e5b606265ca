/*
 * Appends one time point to a template's items on click, for three screens. The solution template
 * screen is reached through its adapter at click time. The two older screens use a
 * PlanTemplateAdapter captured at construction. Exactly one of activity and planAdapter is set,
 * and a non-null planAdapter selects the older path.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateAdapter;

/**
 * 在列表末尾追加一个随访时间点
 */
class AddItemClickListener implements View.OnClickListener {
    final AddSolutionPlanTemplateActivity activity;
    // 旧版模板页（AddPlanTemplateActivity、EditPlanTemplateActivity）的列表
    private final PlanTemplateAdapter planAdapter;

    AddItemClickListener(AddSolutionPlanTemplateActivity activity) {
        this.activity = activity;
        this.planAdapter = null;
    }

    /**
     * The older screen's adapter is read now, so it must already exist when this listener is
     * built.
     */
    AddItemClickListener(AddPlanTemplateActivity activity) {
        this.activity = null;
        this.planAdapter = activity.itemAdapter;
    }

    AddItemClickListener(EditPlanTemplateActivity activity) {
        this.activity = null;
        this.planAdapter = activity.adapter;
    }

    @Override
    public void onClick(View v) {
        if (planAdapter != null) {
            planAdapter.appendItem();
            planAdapter.notifyDataSetChanged();
        } else {
            activity.adapter.appendItem();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
