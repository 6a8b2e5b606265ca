/*
 * Second step of deleting a doctor friend: closes the first delete dialog and shows a confirmation
 * dialog whose confirm button sends the request. The dialog is stored in activity.secondDialog so
 * the request listener can dismiss it.
 */
package com.rendator.doctor.doctormanagement;

import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class DeleteFriendConfirmClickListener implements OnClickListener {
    final DoctorFriendListActivity activity;

    DeleteFriendConfirmClickListener(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View component) {
	activity.deleteDialog.dismiss();
	activity.secondDialog = DialogUtils.showConfirmDialog(activity, activity.getString(R.string.tips_of_confirm_delete_doctor_friend),
		new DeleteFriendRequestClickListener(activity));
    }
}
