/*
 * When the list asks for more, loads the next page of up to 1000 committed follow-up items and
 * appends it. It then redraws the list and ends the loading state. An empty page turns
 * pull-to-load off. pageNo is advanced before the query.
 */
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

	@Override
	public void onLoadMore() {
        activity.pageNo ++;
		List temp = activity.formRepository.getFollowUpItems(activity.pageNo, 1000);
		activity.items.addAll(temp);
		activity.listAdapter.notifyDataSetChanged();
		activity.listView.stopLoadMore();
		if(temp == null||temp.size() == 0){
			activity.listView.setPullLoadEnable(false);
		}
	}
}
