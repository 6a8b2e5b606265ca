/*
 * Opens the remark editor for the doctor being browsed. It closes the menu popup first and passes
 * the doctor's id and current remark name and info as extras.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.view.View;

/**
 * 修改备注点击listener
 */
class BrowseCommentClickListener implements View.OnClickListener {

    final BrowseDoctorActivity activity;

    BrowseCommentClickListener(BrowseDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        Intent intent = new Intent(activity, EditDoctorCommentsActivity.class);
        intent.putExtra("doctorId", activity.doctor.getUuid());
        intent.putExtra("comment_name", activity.doctor.getCommentName());
        intent.putExtra("comment_info", activity.doctor.getCommentInfo());
        // Request code 10 marks this editor's result when it returns to the browsing activity.
        activity.startActivityForResult(intent, 10);
    }
}
