/*
 * Combines the move, drop and remove callbacks into one listener type.
 */
package com.rendator.widgets.draglistview;

public interface DragSortListener extends ItemMoveListener,DropListener,RemoveListener {

	
}
