/*
 * Returns the chosen patient to the calling screen with RESULT_OK under the patient extra, then
 * hides the keyboard and finishes the select screen.
 */
package com.rendator.doctor.chat;

import android.app.Activity;
import android.content.Intent;

import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.callback.PatientCallback;

class PatientSelectCallback implements PatientCallback {
	final SelectOnePatientToChat activity;

	PatientSelectCallback(SelectOnePatientToChat activity) {
		this.activity = activity;
	}

	@Override
	public void onPatient(Patient patient) {
		Intent intent = new Intent();
		intent.putExtra("patient", patient);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.hideKeyboard();
		activity.finish();
	}
}
