package com.rendator.widgets.wheelview.listener;

import com.rendator.widgets.wheelview.model.StringPair;

/**
 * Listener that is notified when a pair of strings is selected.
 */
public interface OnDateSelectedListener {
    /**
     * Notifies listener about the selected pair.
     * 
     * @param value the selected pair
     */
    void onSelected(StringPair value);

    /**
     * Reset notification; unlike onSelected, it carries no pair.
     */
    void onReset();
}
