package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorReviewModel;
import com.rendator.doctor.followup.form.model.FollowUpListItem;

class FollowUpItemClickListener implements View.OnClickListener {

    private final FollowUpListItem item;
    final FollowUpListAdapter adapter;

    FollowUpItemClickListener(FollowUpListAdapter a, FollowUpListItem item) {
        adapter = a;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getArchiveStatus() == 2){
            FollowUpFormDoctorReviewModel reviewModel = new FollowUpFormDoctorReviewModel();
            reviewModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
            reviewModel.setTodoId(item.getTodoId());
            adapter.scheduleHelper.reviewArchivedTodo(reviewModel);
        }
        // The details screen opens for every status, not only status 2.
        Intent intent = new Intent(adapter.context, BrowseRecordDetailsActivity.class);
        intent.putExtra("archiveRecordId",item.getArchiveRecordId());
        adapter.context.startActivity(intent);
    }
}
