/*
 * Turns a tap on a row of the patient picker into a selection toggle. The position indexes
 * displayedPatients, which is expected to match the adapter's rows. toggleSelection also rewrites
 * the activity's search field with the selected names.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientMultiSelectItemClickListener implements AdapterView.OnItemClickListener {
	final MultiSelectPatientForTodoActivity activity;

	PatientMultiSelectItemClickListener(MultiSelectPatientForTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Patient checkPatient = this.activity.displayedPatients.get(position);
		this.activity.patientAdapter.toggleSelection(checkPatient,
				this.activity.searchEdit);
	}
}
