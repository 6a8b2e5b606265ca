package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.adapter.WheelAdapter;

/**
 * Shows owner.dateItems, read on each call, with each label taken from describe().
 */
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
        String r = owner.dateItems.get(position).describe();
        return r;
    }

    @Override
    public int getMaxTextLength()
    {
        int max = 0;
        for (int i = 0; i < owner.dateItems.size(); i++)
        {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }

    PlanTemplateSecondAdapter(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
