/*
 * Listens to the left wheel of a DualWheelPicker: the string at the new index becomes the pair's
 * first value, then the same pair object goes to every registered listener.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class DualWheelNumListener implements OnWheelScrolledListener {

    final DualWheelPicker owner;

    @Override
    public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
        owner.selection.setFirst(owner.numValues.get(newValue));
        owner.notifyListeners(owner.selection);
    }

    DualWheelNumListener(DualWheelPicker dualWheelPicker) {
        owner = dualWheelPicker;
    }
}
