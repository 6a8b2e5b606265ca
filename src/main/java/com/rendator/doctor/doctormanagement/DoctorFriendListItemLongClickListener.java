/*
 * Handles long presses on the doctor friend list. Any row except position 0 opens the delete
 * dialog and returns true to consume the event. Position 0 returns false, so the press is not
 * consumed.
 */
package com.rendator.doctor.doctormanagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class DoctorFriendListItemLongClickListener implements OnItemLongClickListener {
    final DoctorFriendListActivity activity;

    DoctorFriendListItemLongClickListener(DoctorFriendListActivity activity) {
	this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View component,
	    int position, long id) {
	boolean confirmed = false;
	if (position != 0) {
	    activity.showDeleteDialog(position);
	    confirmed = true;
	}
	return confirmed;
    }
}
