/*
 * Chooses what the unconfirmed doctor list's button does. A personal model status of 0 shows the
 * trial dialog, and any other status opens adding from contacts.
 */
package com.rendator.doctor.doctormanagement;

import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.MFileApplication;

class UnConfirmedDoctorButtonClickListener implements OnClickListener {
    final UnConfirmedDoctorListActivity activity;

    UnConfirmedDoctorButtonClickListener(UnConfirmedDoctorListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View component) {
	if (MFileApplication.getInstance().getPersonalModel().getStatus() == 0)
	    activity.showTrialDialog();
	else
	    activity.openAddFromContacts();
    }
}
