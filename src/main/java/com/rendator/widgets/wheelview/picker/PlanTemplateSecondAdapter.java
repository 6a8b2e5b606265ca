/*
 * Shows FollowUpPlanTemplateDatePicker's dateItems on a wheel, taking the row count and each row's
 * describe() text from the owner's list at call time, and measuring the widest row with
 * WheelView.longestItemLength.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.adapter.WheelAdapter;

class PlanTemplateSecondAdapter implements WheelAdapter
{
    final FollowUpPlanTemplateDatePicker owner;

    @Override
    public int getItemsCount()
    {
        return owner.dateItems.size();
    }

    @Override
    public String getItem(int position)
    {
        return owner.dateItems.get(position).describe();
    }

    @Override
    public int getMaxTextLength()
    {
        return WheelView.longestItemLength(this);
    }

    PlanTemplateSecondAdapter(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
