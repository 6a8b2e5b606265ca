/*
 * Supplies a DecimalWheelPicker's unit strings to a wheel. The count and each item's text are read
 * from the owner's unitValues on every call, and the widest text is measured by
 * WheelView.longestItemLength over this adapter.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.adapter.WheelAdapter;

public class DecimalUnitAdapter implements WheelAdapter {
  final DecimalWheelPicker owner;

  protected DecimalUnitAdapter(DecimalWheelPicker decimalWheelPicker) {
    owner = decimalWheelPicker;
  }
  
  @Override
  public int getItemsCount() {
    return owner.unitValues.size();
  }
  
  @Override
  public String getItem(int index) {
    return owner.unitValues.get(index);
  }
  
  @Override
  public int getMaxTextLength() {
    return WheelView.longestItemLength(this);
  }

}
