/*
 * Callback that receives a chosen NumericValue, with a separate reset signal.
 */
package com.rendator.widgets.wheelview.listener;

import com.rendator.widgets.wheelview.model.NumericValue;

public interface OnNumberSelectedListener {
    void onSelected(NumericValue value);
    void onReset();
}
