/*
 * Reuses the one-name-per-row layout of TemplateListAdapter but feeds it the plan template list
 * activity's templates.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Context;

import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

import java.util.List;

/**
 * 随访周期模板列表，每行显示名称；数据每次从activity.templates读取
 */
class PlanTemplateListAdapter extends TemplateListAdapter {
    private final PlanTemplateListActivity listActivity;

    PlanTemplateListAdapter(Context context, PlanTemplateListActivity activity) {
        // No activity goes to the parent, because items() is overridden and every row, count and
        // item is read through it from listActivity.templates.
        super(context, null);
        this.listActivity = activity;
    }

    @Override
    List<PlanTemplateSummaryModel> items() {
        return listActivity.templates;
    }
}
