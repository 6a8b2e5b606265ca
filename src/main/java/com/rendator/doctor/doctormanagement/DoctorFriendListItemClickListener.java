/*
 * Routes taps on the doctor friend list. Positions above 0 browse the doctor at that position, and
 * position 0 or below shows the to-be-confirmed doctors.
 */
package com.rendator.doctor.doctormanagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class DoctorFriendListItemClickListener implements OnItemClickListener {
    final DoctorFriendListActivity activity;

    DoctorFriendListItemClickListener(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View component, int position,
	    long id) {
	if (0 < position)
	    activity.browseDoctor(position);
	else
	    activity.showToBeConfirmedDcotor(component);
    }
}
