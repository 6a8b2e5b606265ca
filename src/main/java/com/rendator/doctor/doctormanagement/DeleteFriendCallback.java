package com.rendator.doctor.doctormanagement;

import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeleteFriendCallback extends ResponseCallback {
    final DoctorFriendListActivity activity;
    final Object doctor;

    DeleteFriendCallback(DoctorFriendListActivity activity) {
	this.activity = activity;
	this.doctor = activity.doctors.get(activity.selectedPosition);
    }

    @Override
    public void onSuccess(Object responseObject) {
	// Removes the doctor that was selected when the request was made, even if the selection
	// changed while the request was pending.
	activity.doctors.remove(doctor);

	// A size of 1 means only row 0, which is not a doctor row, remains. The list is then swapped
	// for the empty view.
	if (1 == activity.doctors.size()) {
	    activity.emptyTips.setVisibility(View.VISIBLE);
	    activity.sideBar.setVisibility(View.GONE);
	}
	activity.adapter.notifyDataSetChanged();
    }
}
