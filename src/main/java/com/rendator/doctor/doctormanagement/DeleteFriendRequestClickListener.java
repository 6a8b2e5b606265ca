/*
 * Sends the friend-delete request once the user confirms in the second dialog. The request carries
 * the application's uuid and token plus activity.selectedUuid.
 */
package com.rendator.doctor.doctormanagement;

import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.doctormanagement.model.FriendDeleteModel;

class DeleteFriendRequestClickListener implements OnClickListener {
    final DoctorFriendListActivity activity;

    DeleteFriendRequestClickListener(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View component) {
	// Sends friendUuid; the callback, built here, removes the doctor selected at this moment.
	FriendDeleteModel friendDeleteModel = new FriendDeleteModel(
		MFileApplication.getInstance().getUuidToken().getUuid(),
		MFileApplication.getInstance().getUuidToken().getToken(),
		activity.selectedUuid);
	activity.doctorManager.deleteFriend(friendDeleteModel,
		new DeleteFriendCallback(activity));
	// secondDialog must already have been set by DeleteFriendConfirmClickListener. It is dismissed
	// after deleteFriend returns.
	activity.secondDialog.dismiss();
    }
}
