/*
 * Fills the edit cycle screen from a loaded cycle. The name and description go into the inputs. A
 * non-null item list replaces the adapter's items, and blank intervals are then filled from the
 * previous item.
 */
package com.rendator.doctor.followup.plantemplate;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;

/**
 * 把查到的随访周期显示出来，空缺的间隔由前一项补上
 */
class LoadCycleCallback extends ResponseCallback {
    final EditFollowUpCycleActivity activity;

    LoadCycleCallback(EditFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        PlanPeriodTemplate template = (PlanPeriodTemplate) result;
        activity.nameInput.setText(template.getTemplateName());
        activity.descInput.setText(template.getDescription());
        // With a null list the current items are kept, and the list is still redrawn.
        if (template.getList() != null) {
            // Clearing and refilling in place keeps the adapter's own list object.
            activity.adapter.getItems().clear();
            activity.adapter.getItems().addAll(template.getList());
            activity.adapter.fillBlankTimes();
        }
        activity.adapter.notifyDataSetChanged();
    }
}
