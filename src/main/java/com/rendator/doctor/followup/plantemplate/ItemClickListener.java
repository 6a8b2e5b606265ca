/*
 * Opens the edit cycle screen for a tapped cycle. It passes the cycle's template id as template_id
 * and waits for a result under request code 0.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击随访周期打开编辑；底部的添加行不在列表数据内
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final PlanTemplateListActivity activity;

    ItemClickListener(PlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with 3 templates a tap at position 3 or beyond is the footer and does
        // nothing.
        if (position >= activity.templates.size()) {
            return;
        }
        Intent intent = new Intent(activity, EditFollowUpCycleActivity.class);
        intent.putExtra("template_id", activity.templates.get(position).getTemplateId());
        activity.startActivityForResult(intent, 0);
    }
}
