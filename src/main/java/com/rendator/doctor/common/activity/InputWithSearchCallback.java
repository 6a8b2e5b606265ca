/*
 * Response callback for one page of search results. It hands the items to the activity, stops the
 * load-more indicator, and moves the page counter on by one.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class InputWithSearchCallback extends ResponseCallback {
    final InputWithSearchActivity activity;

    InputWithSearchCallback(InputWithSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<String> items = (ArrayList<String>)obj;
        // Fewer than 20 items, or none, is taken as the last page, so load-more is turned off; a
        // full page of 20 leaves it on.
        if(items == null || items.size() < 20) {
            activity.listView.setPullLoadEnable(false);
        }
        activity.onDataLoaded(items);
        activity.listView.stopLoadMore();
        activity.page += 1;
    }

    @Override
    public void onFailure(String message) {
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
    }
}
