/*
 * Callback receiving scroll position: first visible item, visible count and total count.
 */
package com.rendator.widgets;

import android.widget.AbsListView;

public interface OnListScrollListener {
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);
}
