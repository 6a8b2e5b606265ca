package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.adapter.WheelAdapter;

/**
 * Shows owner.dayItems, read on each call, with each label taken from describe().
 */
class PlanTemplateAdapter implements WheelAdapter
{
    final FollowUpPlanTemplateDatePicker owner;

    @Override
    public int getItemsCount()
    {
        return owner.dayItems.size();
    }

    @Override
    public String getItem(int position)
    {
        String r = owner.dayItems.get(position).describe();
        return r;
    }

    @Override
    public int getMaxTextLength()
    {
        int max = 0;
        for (int i = 0; i < owner.dayItems.size(); i++)
        {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }

    PlanTemplateAdapter(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
