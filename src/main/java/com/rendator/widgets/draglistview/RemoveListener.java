/*
 * Receives the position of an item to be removed.
 */
package com.rendator.widgets.draglistview;

public interface RemoveListener {

    void remove(int which);
}
