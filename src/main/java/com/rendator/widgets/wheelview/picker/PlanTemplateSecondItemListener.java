/*
 * When the date-item wheel moves, the RelativeDate at the new index supplies the owner's
 * startNumber and startUnit. Both are assigned before notifyListeners, and an index outside
 * dateItems throws.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;
import com.rendator.widgets.wheelview.model.RelativeDate;

class PlanTemplateSecondItemListener implements OnWheelScrolledListener
{
    final FollowUpPlanTemplateDatePicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser)
    {
        RelativeDate sel = owner.dateItems.get(newValue);
        owner.startNumber = sel.getAmount();
        owner.startUnit = sel.getUnit();
        owner.notifyListeners();
    }

    PlanTemplateSecondItemListener(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
