/*
 * Callback receiving an item's from and to positions when it moves.
 */
package com.rendator.widgets.draglistview;

public interface ItemMoveListener {

	void onItemMoved(int from, int to);
}
