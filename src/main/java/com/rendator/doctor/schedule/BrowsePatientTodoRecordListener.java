/*
 * Opens the archive record details for the to-do, passing its archive record id. For one archive
 * status, a review request is sent through the plan manager before the screen opens.
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorReviewModel;

class BrowsePatientTodoRecordListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoRecordListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Archive status 2 is reported to the server as reviewed before opening the record
        if (activity.todo.getArchiveStatus().intValue() == 2) {
            FollowUpFormDoctorReviewModel requestModel = new FollowUpFormDoctorReviewModel();
            requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
            requestModel.setTodoId(activity.todo.getTodoId());
            // Nothing returned by this call is checked. The record screen opens right after it,
            // whatever happens to the review.
            activity.planManager.reviewArchivedTodo(requestModel);
        }

        Intent intent = new Intent(activity, BrowseRecordDetailsActivity.class);
        intent.putExtra("archiveRecordId", activity.todo.getArchiveRecordId());
        activity.startActivity(intent);
    }
}
