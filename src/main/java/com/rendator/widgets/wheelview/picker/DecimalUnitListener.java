/*
 * Listens to the unit wheel of a DecimalWheelPicker: the string at the new index becomes the
 * selection's unit, then the whole selection goes to every registered listener; an index outside
 * unitValues throws.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class DecimalUnitListener implements OnWheelScrolledListener {

  final DecimalWheelPicker owner;

  DecimalUnitListener(DecimalWheelPicker decimalWheelPicker) {
    owner = decimalWheelPicker;
  }

  @Override
  public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
    owner.selection.setUnit(owner.unitValues.get(newValue));
    owner.notifyListeners(owner.selection);
  }
}
