/*
 * After the first layout pass, stores the header content's measured height on the list, then
 * starts or skips the initial refresh.
 */
package com.rendator.widgets;

import android.view.ViewTreeObserver;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	ListLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.headerRestHeight = listView.headerContent.getHeight();
		// Removed at once so later layout passes don't run this again.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (listView.autoRefresh) {
			listView.startRefresh();
		} else {
			listView.refreshing = false;
		}
		listView.setOnScrollListener(listView);
	}
}
