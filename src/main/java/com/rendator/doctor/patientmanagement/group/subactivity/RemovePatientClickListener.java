/*
 * Removes one patient from the current group. It drops the patient from the activity's local list
 * and sends a removal request for that single id with the session token. It refreshes the list at
 * once, without waiting for the server reply.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.patientmanagement.group.model.AddPatientsToGroupModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

class RemovePatientClickListener implements View.OnClickListener {
	private final int position;
	final BrowseGroupActivity activity;

	RemovePatientClickListener(BrowseGroupActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * Reuses AddPatientsToGroupModel as the request body, with a one-element id list.
	 */
	private AddPatientsToGroupModel buildRemoveModel(Patient patient) {
		List<String> patientIds = new ArrayList<>();
		patientIds.add(patient.getPatientId());
		AddPatientsToGroupModel model = new AddPatientsToGroupModel(activity.groupModel
				.getId(), patientIds);
		model.setUuidToken(MFileApplication
				.getInstance().getUuidToken());
		return model;
	}
	@Override
	public void onClick(View v) {
		// list positions are offset by one against the patient list
		if (position > 0) {
			// The patient is read before it is removed so the request still has its id; for
			// example, position 2 removes patients[1].
			Patient patient = activity.patients.get(position - 1);
			activity.patients.remove(position - 1);
			AddPatientsToGroupModel removeModel = buildRemoveModel(patient);
			activity.presenter.deletePatientsFromGroup(removeModel,
					new RemovePatientCallback(this));
			activity.refreshList();
		}
	}
}
