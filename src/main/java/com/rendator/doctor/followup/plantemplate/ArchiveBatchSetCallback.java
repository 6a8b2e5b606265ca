package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;

/**
 * 确认后把选中的表单设给所有时间点，并重新生成待办标题
 */
class ArchiveBatchSetCallback implements View.OnClickListener {
    final AddSolutionPlanTemplateActivity activity;
    private final ArchiveTemplate template;

    ArchiveBatchSetCallback(AddSolutionPlanTemplateActivity activity, ArchiveTemplate template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.applyArchiveTemplate(template);
        // Titles are rebuilt after applying the form, so they are generated from the updated
        // items.
        activity.adapter.generateAllTodoTitles();
        activity.adapter.notifyDataSetChanged();
        // The dialog may be null, so it is dismissed only when present.
        if (activity.templateDialog != null) {
            activity.templateDialog.dismiss();
        }
    }
}
