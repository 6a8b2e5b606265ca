/*
 * Opens the patient detail screen for a tapped row of the group's patient list, passing the
 * patient as a Serializable extra.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.patientmanagement.PatientInfoActivity;

import java.io.Serializable;

class GroupPatientItemClickListener implements AdapterView.OnItemClickListener{

	final BrowseGroupActivity activity;

	GroupPatientItemClickListener(BrowseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		// Position 0 is not expected here because it would give index -1; for example, pos 3 opens
		// patients.get(2).
		Intent intent = new Intent(activity,
				PatientInfoActivity.class);
		// list positions are offset by one against the patient list
		intent.putExtra("patient",
				(Serializable) activity.patients.get(pos - 1));
		activity.startActivity(intent);
	}
}
