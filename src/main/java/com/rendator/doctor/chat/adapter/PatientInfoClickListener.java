/*
 * Opens AttentionPatientInfoActivity for a tapped patient-share card (message type 101), passing
 * the parsed share model as the "assistManagePatient" extra.
 */
package com.rendator.doctor.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.chat.model.AssistManagePatientModel;
import com.rendator.doctor.patientmanagement.AttentionPatientInfoActivity;

class PatientInfoClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;
	private final AssistManagePatientModel model;
	
	PatientInfoClickListener(ChatMessageAdapter adapter, AssistManagePatientModel model) {
		this.adapter = adapter;
		this.model = model;
	}
	
	@Override
	public void onClick(View view) {
		Intent patient = new Intent(adapter.context, AttentionPatientInfoActivity.class);
		// putExtra takes the model only as a Serializable or Parcelable, so the model type must
		// remain one of those.
		patient.putExtra("assistManagePatient", model);
		adapter.context.startActivity(patient);
	}
}
