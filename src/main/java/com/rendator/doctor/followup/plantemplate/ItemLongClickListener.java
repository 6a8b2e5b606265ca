/*
 * A long press on a cycle asks the activity to confirm its deletion. The footer row returns false,
 * so that press is not consumed.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按随访周期弹出删除
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PlanTemplateListActivity activity;

    ItemLongClickListener(PlanTemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.templates.size()) {
            return false;
        }
        activity.confirmDelete(position);
        return true;
    }
}
