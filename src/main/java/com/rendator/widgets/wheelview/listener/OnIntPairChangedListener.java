package com.rendator.widgets.wheelview.listener;

/**
 * Interface which implements a listener that is notified of changes in the
 * wheel view scrolling
 */
public interface OnIntPairChangedListener {

    /**
     * Change callback that receives two int values and returns nothing.
     */
    void onChanged(int old1, int old2);
}
