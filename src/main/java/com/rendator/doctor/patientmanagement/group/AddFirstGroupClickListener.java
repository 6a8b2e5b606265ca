/*
 * Handles taps on the empty-state button by asking the owning group list activity to open the
 * add-group screen.
 */
package com.rendator.doctor.patientmanagement.group;

import android.view.View;

class AddFirstGroupClickListener implements View.OnClickListener {
	final PatientGroupListActivity activity;
	AddFirstGroupClickListener(PatientGroupListActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public void onClick(View v) {
		activity.openAddGroup();
	}

}
