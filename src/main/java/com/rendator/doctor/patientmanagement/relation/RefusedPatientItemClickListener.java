/*
 * Forwards a tap on a row of the refused-patient list to the activity's openAcceptActivity with
 * the row position. The clicked view and id are not passed, so the activity resolves the patient
 * from the position alone.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.AdapterView;

class RefusedPatientItemClickListener implements AdapterView.OnItemClickListener {
	final RefusedPatientListActivity activity;
	
	RefusedPatientItemClickListener(RefusedPatientListActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openAcceptActivity(position);
		
	}
}
