/*
 * Callbacks for refresh and load-more requests coming from the list.
 */
package com.rendator.widgets;

public interface XListViewListener {
    public void onRefresh();

    public void onLoadMore();
}
