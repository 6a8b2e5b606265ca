/*
 * Opens doctor selection for the tapped shareable template.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击方案后选择要分享给的同事；底部提示行不在列表数据内
 */
class SharedItemClickListener implements AdapterView.OnItemClickListener {
    final SolutionPlanTemplateListOfSharedActivity activity;

    SharedItemClickListener(SolutionPlanTemplateListOfSharedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past nonOwnedTemplates.size() belong to the footer tip row and are
        // ignored.
        if (position < activity.nonOwnedTemplates.size()) {
            activity.openSelectDoctor(position);
        }
    }
}
