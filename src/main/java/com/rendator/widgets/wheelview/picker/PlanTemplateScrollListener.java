/*
 * When a wheel stops, applies the owner's pending selectedNumber and selectedUnit through
 * setSelection with false, and counts each application in selectedIndex. A count above 2 is reset
 * to 0 and a short toast is shown.
 */
package com.rendator.widgets.wheelview.picker;

import android.widget.Toast;

import com.rendator.widgets.StringRes;
import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelChangeListener;

class PlanTemplateScrollListener implements OnWheelChangeListener
{
    final FollowUpPlanTemplateDatePicker owner;

    @Override
    public void onStart(WheelView wheel)
    {
    }

    @Override
    public void onEnd(WheelView wheel)
    {
        if (owner.selectedNumber != null && owner.selectedUnit != null && (!owner.selectedUnit.equals("")))
        {
            owner.setSelection(owner.selectedNumber, owner.selectedUnit, false);
            owner.selectedIndex++;
        }

        // Checked even when nothing was applied; starting from 0, the third application raises the
        // count to 3 and triggers the reset.
        if (owner.selectedIndex > 2)
        {
            owner.selectedIndex = 0;
            Toast.makeText(owner.getContext(), StringRes.followup_plantemplate_greater_planpoint, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    PlanTemplateScrollListener(FollowUpPlanTemplateDatePicker owner)
    {
        this.owner = owner;
    }
}
