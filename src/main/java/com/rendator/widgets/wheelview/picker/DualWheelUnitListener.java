/*
 * Listens to the right wheel of a DualWheelPicker: the string at the new index becomes the pair's
 * second value, and the updated pair is passed to each registered listener.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class DualWheelUnitListener implements OnWheelScrolledListener {

    final DualWheelPicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.selection.setSecond(owner.unitValues.get(newValue));
        owner.notifyListeners(owner.selection);
    }

    DualWheelUnitListener(DualWheelPicker dualWheelPicker) {
        owner = dualWheelPicker;
    }
}
