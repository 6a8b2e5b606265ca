/*
 * Loads the next page of submitted follow-up items for the fragment's patient when the list asks
 * for more. Pull-to-refresh does nothing.
 */
package com.rendator.doctor.followup.plan;

import com.rendator.widgets.XListViewListener;

import java.util.List;

class LoadMoreListener implements XListViewListener {
    final QuestionnaireCommitedFragment fragment;

    LoadMoreListener(QuestionnaireCommitedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page counter goes up before the request, so the next page of size 10 is fetched. An
        // empty page turns off further load-more.
        this.fragment.page++;
        List newDatas = this.fragment.recordLoader.getSubmittedFollowUpItemsByPatient(this.fragment.page, 10, this.fragment.patient.getPatientId());
        this.fragment.items.addAll(newDatas);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.listView.stopLoadMore();
        if (newDatas.size() == 0) {
            this.fragment.listView.setPullLoadEnable(false);
        }
    }
}
