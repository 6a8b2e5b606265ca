/*
 * Receives the from and to positions of a completed drag.
 */
package com.rendator.widgets.draglistview;

public interface DropListener {

    void drop(int from, int to);
}
