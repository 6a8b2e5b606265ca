/*
 * Handles one page of search results: it passes the rows to the activity, stops the load-more
 * spinner and advances the page counter.
 */
package com.rendator.doctor.common.activity;

import java.util.ArrayList;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class InputSearchLoadCallback extends ResponseCallback {
    final InputWithSearchCommitActivity activity;

    InputSearchLoadCallback(InputWithSearchCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        ArrayList<String> res = (ArrayList<String>) object;
        // A page with fewer than 20 rows, or no list at all, counts as the last page, so load-more
        // is switched off. Typing switches it back on.
        if (res == null || res.size() < 20) {
            activity.listView.setPullLoadEnable(false);
        }
        activity.onDataLoaded(res);

        activity.listView.stopLoadMore();

        activity.page++;

    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure page is not advanced.
        activity.listView.stopLoadMore();
    }
}
