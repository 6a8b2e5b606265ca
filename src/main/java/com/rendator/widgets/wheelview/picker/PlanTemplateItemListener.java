/*
 * When the day-item wheel moves, copies the amount and unit of the SignedOffset at the new index
 * into the owner's endNumber and endUnit. Both are set before notifyListeners, so listeners read a
 * matching pair.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;
import com.rendator.widgets.wheelview.model.SignedOffset;

class PlanTemplateItemListener implements OnWheelScrolledListener
{
    final FollowUpPlanTemplateDatePicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser)
    {
        SignedOffset sel = owner.dayItems.get(newValue);
        owner.endNumber = sel.getAmount();
        owner.endUnit = sel.getUnit();
        owner.notifyListeners();
    }

    PlanTemplateItemListener(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
