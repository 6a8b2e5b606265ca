/*
 * Handles a tap on a select row by flipping the patient's check flag between 0 and 1. When the
 * flag becomes 1, the patient is recorded in the adapter's selectedPatient. selectedPatient's
 * display name then goes into the search box and is reported to selectListener. Unchecking leaves
 * selectedPatient unchanged, so the earlier selection is reported again.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientSelectItemClickListener implements View.OnClickListener {
	
	final PatientSelectAdapter owner;
	private final Patient patient;

	PatientSelectItemClickListener(PatientSelectAdapter adapter, Patient patient) {
		this.owner = adapter;
		this.patient = patient;
	}

	@Override
	public void onClick(View view) {
		int checked = patient.getIsChecked();
		checked =  (checked + 1) % 2;
		patient.setIsChecked(checked);
		if (patient.getIsChecked() == 1)  {
			owner.selectedPatient = patient;
		}
		if (owner.selectedPatient != null)  {
			owner.searchInput.setText(owner.selectedPatient.getDisplayName());
			owner.selectListener.onPatient(owner.selectedPatient);
		}
	}

}
