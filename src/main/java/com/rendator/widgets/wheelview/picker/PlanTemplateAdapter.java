/*
 * Shows FollowUpPlanTemplateDatePicker's dayItems on a wheel. The count and each row's text, from
 * describe(), are read from the owner's list on every call, and the widest text is measured over
 * this adapter.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.adapter.WheelAdapter;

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
        return owner.dayItems.get(position).describe();
    }

    @Override
    public int getMaxTextLength()
    {
        return WheelView.longestItemLength(this);
    }

    PlanTemplateAdapter(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
