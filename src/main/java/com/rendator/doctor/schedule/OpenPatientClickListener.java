/*
 * Opens the patient details screen for the patient held by the visit to-do activity, passing it
 * under the extra key "patient".
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.patientmanagement.BrowsePatientActivity;

class OpenPatientClickListener implements View.OnClickListener {
    final VisitTodoOfMemberActivity activity;

    OpenPatientClickListener(VisitTodoOfMemberActivity activity){
    this.activity=activity;
    }

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, BrowsePatientActivity.class);
		intent.putExtra("patient", activity.patient);
		activity.startActivity(intent);
		
	}

}
