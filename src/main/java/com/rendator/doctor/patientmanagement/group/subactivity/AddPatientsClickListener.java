/*
 * Handles the add-patients button of the group browser. If the activity holds no patients at all,
 * or none are left outside this group, it only shows a short toast. Otherwise it opens
 * AddPatientsToGroupActivity for a result with request code 0, passing the group id and the
 * patients not yet in the group.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;

class AddPatientsClickListener implements View.OnClickListener{

	final BrowseGroupActivity activity;

	AddPatientsClickListener(BrowseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The empty overall list is checked first, so its toast wins over the "all patients
		// already in group" one.
		if (null == activity.originalPatients || 0 == activity.originalPatients.size()) {
			Toast.makeText(activity,
					activity.getString(R.string.you_have_no_patient),
					Toast.LENGTH_SHORT).show();
		} else {
			// The result is cast to ArrayList so it can be passed as a Serializable extra; any
			// other List type would throw ClassCastException here.
			ArrayList<Patient> nonMembers = (ArrayList<Patient>) activity.filterPatients(activity.patients);
			if (null == nonMembers || 0 == nonMembers.size()) {
				Toast.makeText(
						activity,
						activity.getString(R.string.all_patient_have_in_group),
						Toast.LENGTH_SHORT).show();
			} else {
				activity.addPatientsIntent = new Intent(
						activity, AddPatientsToGroupActivity.class);
				activity.addPatientsIntent.putExtra("groupId",
						activity.groupModel.getId());
				activity.addPatientsIntent.putExtra("patients",
						nonMembers);
				activity.startActivityForResult(activity.addPatientsIntent,
						0);
			}
		}
	}
}
