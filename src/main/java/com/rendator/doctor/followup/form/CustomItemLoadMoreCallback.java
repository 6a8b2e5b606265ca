/*
 * Connects the list's pull gestures to the custom-item activity: a load-more request calls the
 * activity's loadData, while a pull-down refresh is accepted and does nothing.
 */
package com.rendator.doctor.followup.form;

import com.rendator.widgets.XListViewListener;

class CustomItemLoadMoreCallback implements XListViewListener {

    final AddCustomItemToRecordActivity activity;

    CustomItemLoadMoreCallback(AddCustomItemToRecordActivity a) {
        activity = a;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }
}
