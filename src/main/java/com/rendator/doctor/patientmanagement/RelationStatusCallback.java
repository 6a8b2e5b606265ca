/*
 * Callback for an AttentionPatientInfoActivity request made for one patient. On success it sets
 * the patient's relation status to 1, redraws the page and sends two broadcasts carrying the
 * patient id. On failure it only makes attentionButton clickable again.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Intent;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class RelationStatusCallback extends ResponseCallback {

	private final Patient patient;
	final AttentionPatientInfoActivity activity;

	public RelationStatusCallback(AttentionPatientInfoActivity attentionPatientInfoActivity,
			Patient patient) {
		super();
		this.activity = attentionPatientInfoActivity;
		this.patient = patient;
	}

	@Override
	public void onSuccess(Object successContent) {
		// The status is set on the held object before showPatient, so the redraw shows the new
		// relation.
		patient.setRelationStatus(1);
		activity.showPatient(patient);
		
		// Both broadcasts carry the same patientId extra and differ only in action.
		activity.sendBroadcast(new Intent("com.rendator.doctor.archive.record.pull.beforeaddcase").putExtra("patientId", patient.getPatientId()));
		activity.sendBroadcast(new Intent("com.rendator.doctor.archive.record.remark.pull.beforeaddcase").putExtra("patientId", patient.getPatientId()));
	}

	@Override
	public void onFailure(String msg) {
		activity.attentionButton.setClickable(true);
	}
}
