/*
 * Starts deletion of a solution template on a long press.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按方案弹出删除
 */
class TemplateItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SolutionPlanTemplateListActivity activity;

    TemplateItemLongClickListener(SolutionPlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.summaryList.size()) {
            // False for the footer row leaves the press unhandled. True for a template marks it
            // consumed, so no normal click follows.
            return false;
        }
        activity.showDeleteDialog(position);
        return true;
    }
}
