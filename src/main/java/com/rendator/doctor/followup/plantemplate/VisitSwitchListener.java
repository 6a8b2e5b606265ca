/*
 * Keeps a time point's visit flag in step with the visit switch on the item edit page.
 */
package com.rendator.doctor.followup.plantemplate;

import android.widget.CompoundButton;

import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;

/**
 * 复诊开关：记到时间点的needVisitFlag上
 */
class VisitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final EditPlanTemplateItemActivity activity;

    VisitSwitchListener(EditPlanTemplateItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The switch state is stored as one of the two flag constants rather than as a boolean,
        // and it is written at once to the item held by the activity.
        activity.item.setNeedVisitFlag(isChecked ? PlanSolutionTemplateItem.NEED_VISIT_FLAG_TRUE
                : PlanSolutionTemplateItem.NEED_VISIT_FLAG_FALSE);
    }
}
