/*
 * Callback that is told the new unit string, or that a reset happened.
 */
package com.rendator.widgets.wheelview.listener;

public interface OnUnitChangedListener {
	void onChanged(String string);
	void onReset();
}
