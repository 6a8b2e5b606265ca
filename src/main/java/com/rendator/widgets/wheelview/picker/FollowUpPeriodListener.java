/*
 * Number wheel listener for FollowUpPeriodPicker: the value at the new index is stored as the
 * selection's number first, so syncCurrentModel and the listeners both see the new number rather
 * than the old one.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class FollowUpPeriodListener implements OnWheelScrolledListener {

    final FollowUpPeriodPicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.selection.setNumber(owner.numValues.get(newValue));
        // syncCurrentModel runs only for scrolls the user made; listeners are notified either
        // way.
        if(fromUser){
            owner.syncCurrentModel();
        }
        owner.notifyListeners(owner.selection);
       
    }

    FollowUpPeriodListener(FollowUpPeriodPicker dualWheelPicker) {
        owner = dualWheelPicker;
    }
    
}
