/*
 * List listener for the search screen. Load-more requests the next page, and pull-to-refresh does
 * nothing.
 */
package com.rendator.doctor.common.activity;

import com.rendator.widgets.XListViewListener;

class InputWithSearchRefreshListener implements XListViewListener {
    final InputWithSearchActivity activity;

    InputWithSearchRefreshListener(InputWithSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.requestPage();
    }
}
