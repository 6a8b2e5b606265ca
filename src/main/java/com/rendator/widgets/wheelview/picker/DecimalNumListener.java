/*
 * Listens to the number wheel of a DecimalWheelPicker: it writes the Double at the new wheel index
 * into the owner's shared selection, then passes that same object to every registered listener.
 */
package com.rendator.widgets.wheelview.picker;

import com.rendator.widgets.wheelview.WheelView;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

class DecimalNumListener implements OnWheelScrolledListener {

	  final DecimalWheelPicker owner;

	  DecimalNumListener(DecimalWheelPicker decimalWheelPicker) {
	    owner = decimalWheelPicker;
	  }

	  @Override
	  public void onScrolled(WheelView wheel, int oldValue, int newValue, boolean fromUser) {
	    owner.selection.setNumber(owner.numValues.get(newValue));
	    owner.notifyListeners(owner.selection);
	  }
	}
