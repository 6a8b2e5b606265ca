/*
 * Unit wheel listener for FollowUpPeriodPicker: stores the string at the new index as the
 * selection's unit, then runs the owner's unit hooks and notifies listeners.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class FollowUpPeriodUnitListener implements OnWheelScrolledListener {

    final FollowUpPeriodPicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        String unit= owner.unitValues.get(newValue);
        owner.selection.setUnit(unit);
        // onUnitChanged runs before selectValue, and listeners are notified only after both
        // have run.
        owner.onUnitChanged(unit);
        // Reads the unit back from selection, so a unit that onUnitChanged writes there is what
        // selectValue receives.
        owner.selectValue(owner.selection.getUnit());
        owner.notifyListeners(owner.selection);
       
    }

    FollowUpPeriodUnitListener(FollowUpPeriodPicker dualWheelPicker) {
        owner = dualWheelPicker;
    }
}
