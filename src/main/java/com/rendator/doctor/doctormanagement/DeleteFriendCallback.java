package com.rendator.doctor.doctormanagement;

import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeleteFriendCallback extends ResponseCallback {
    final DoctorFriendListActivity activity;

    DeleteFriendCallback(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onSuccess(Object responseObject) {
	// Removes whatever selectedDoctor holds when the response arrives, so the selection must not
	// change while the request is pending.
	activity.doctors.remove(activity.selectedPosition);

	// A size of 1 means only row 0, which is not a doctor row, remains. The list is then swapped
	// for the empty view.
	if (1 == activity.doctors.size()) {
	    activity.emptyTips.setVisibility(View.VISIBLE);
	    activity.sideBar.setVisibility(View.GONE);
	}
	activity.adapter.notifyDataSetChanged();
    }
}
