package com.rendator.doctor.followup.form;

import com.rendator.widgets.XListViewListener;

import java.util.List;

class LoadMoreCallback implements XListViewListener {

	final HaveCommitedFollowUpFormListActivity activity;

	LoadMoreCallback(HaveCommitedFollowUpFormListActivity a) {
		activity = a;
	}

	@Override
	public void onRefresh() {}

	/**
	 * currentPage goes up before the query, so the next page is requested, 1000 rows at a time.
	 * Once a page comes back empty, pull-to-load is turned off.
	 */
	@Override
	public void onLoadMore() {
        activity.currentPage ++;
		List temp = activity.committedFormService.queryCommittedForms(activity.currentPage, 1000);
		temp.addAll(temp);
		activity.formAdapter.notifyDataSetChanged();
		// The loading footer is stopped whether or not rows came back.
		activity.formListView.stopLoadMore();
		if(temp == null||temp.size() == 0){
			activity.formListView.setPullLoadEnable(false);
		}
	}
}
