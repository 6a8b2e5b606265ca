/*
 * Forwards a click on the friend list's add button to the activity's onAddFriendClicked handler.
 */
package com.rendator.doctor.doctormanagement;

import android.view.View;
import android.view.View.OnClickListener;

class DoctorFriendListAddClickListener implements OnClickListener {
    final DoctorFriendListActivity activity;

    DoctorFriendListAddClickListener(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View component) {
	activity.onAddFriendClicked();
    }
}
