/*
 * Routes a tap on the solution template list by the page the list was opened from.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

/**
 * 点击方案：为随访计划选方案时把它返回（"template_id"、"template_name"）；否则系统方案只能查看，
 * 自己的方案打开编辑。底部的添加行不在列表数据内
 */
class TemplateItemClickListener implements AdapterView.OnItemClickListener {
    final SolutionPlanTemplateListActivity activity;

    TemplateItemClickListener(SolutionPlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the data belong to the add footer row, which has its own handling, so
        // taps on it do nothing here.
        if (position >= activity.summaryList.size()) {
            return;
        }
        PlanTemplateSummaryModel summary = activity.summaryList.get(position);
        // When opened to pick a template for a follow-up plan, the tap only returns id and name
        // with RESULT_OK and closes the list without opening any editor.
        if (TextUtils.equals(activity.fromPage, "from_set_plan_template_page")) {
            Intent data = new Intent();
            data.putExtra("template_id", summary.getTemplateId());
            data.putExtra("template_name", summary.getTemplateName());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return;
        }
        // Outside picking mode, system-owned templates open the read-only browse page and all
        // others open the editor; both receive only the template id.
        Intent intent = new Intent(activity, summary.isSystemOwned() ? BrowsePlanTemplateActivity.class
                : EditSolutionPlanTemplateActivity.class);
        intent.putExtra("template_id", summary.getTemplateId());
        activity.startActivity(intent);
    }
}
