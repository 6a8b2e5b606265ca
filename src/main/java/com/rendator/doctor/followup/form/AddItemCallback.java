package com.rendator.doctor.followup.form;

import com.rendator.widgets.XListViewListener;

class AddItemCallback implements XListViewListener {

    final AddCustomItemToRecordActivity activity;

    AddItemCallback(AddCustomItemToRecordActivity a) {
        activity = a;
    }

    /**
     * Left empty: this list only loads more rows and has no pull-to-refresh.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }
}
