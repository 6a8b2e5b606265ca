/*
 * Adapter observer that cancels the current drag when the data changes or is invalidated, but only
 * while dragState is 4; in any other state it does nothing.
 */
package com.rendator.widgets.draglistview;

import android.database.DataSetObserver;

class LayoutRefreshObserver extends DataSetObserver {

	final DragSortListView view;

    LayoutRefreshObserver(DragSortListView v) {
      view = v;
    }
  
    private void cancelDragIfDragging() {
      if (view.dragState==4) {
        view.cancelDrag();
      }
    }
  
    @Override
    public void onChanged() {
      cancelDragIfDragging();
    }
  
    @Override
    public void onInvalidated() {
      cancelDragIfDragging();
    }
  }
