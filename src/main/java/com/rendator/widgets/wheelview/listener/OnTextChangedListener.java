package com.rendator.widgets.wheelview.listener;

/**
 * Interface which implements a listener that is notified of changes in a wheel view text.
 */
public interface OnTextChangedListener {
	/**
	 * Notifies listener about text changes.
	 * 
	 * @param value the text value
	 */
	void onChanged(String value);

	/**
	 * No-argument variant; implementers must supply both overloads.
	 */
	void onChanged();
}
