/*
 * Gives FollowUpPlanTemplateDatePicker an OnIntPairChangedListener whose onChanged ignores both
 * values; the stored owner is not read here.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.listener.OnIntPairChangedListener;

class PlanTemplateNoOpListener implements OnIntPairChangedListener
{
    final FollowUpPlanTemplateDatePicker owner;

    @Override
    public void onChanged(int oldValue, int newValue)
    {
    }

    PlanTemplateNoOpListener(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
