/*
 * Links the list's pull gestures to paging: load-more asks the activity for the next page, and
 * pull-to-refresh does nothing.
 */
package com.rendator.doctor.common.activity;

import com.rendator.widgets.XListViewListener;

class InputSearchRefreshListener implements XListViewListener {
    final InputWithSearchCommitActivity activity;

    InputSearchRefreshListener(InputWithSearchCommitActivity activity) {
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
