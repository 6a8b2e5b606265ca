/*
 * Handles the accept button on the single-patient accept screen. The button's current text is the
 * only state that decides what a tap does. While it shows the accept label, a tap hides the refuse
 * button and sends a confirmation for the activity's patient, and AcceptCompleteCallback handles
 * the reply. With any other label, the tap opens the group editor for that patient instead.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;

class AcceptPatientClickListener implements View.OnClickListener {
	final AcceptPatientActivity activity;

	AcceptPatientClickListener(AcceptPatientActivity activity) {
		this.activity = activity;
	}

	private void openEditGroups() {
		Intent intent = new Intent(
				this.activity, EditPatientGroupsActivity.class);
		// startActivityForResult delivers the editor's result to the activity's onActivityResult
		// under request code 100, along with entry code 5.
		intent.putExtra("entry_activity", 5);
		intent.putExtra("patientId", this.activity.patient.getPatientId());
		intent.putExtra("position", this.activity.position);
		this.activity.startActivityForResult(intent, 100);
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.equals(this.activity.acceptButton.getText(),
				this.activity.getString(R.string.request_accept))) {
			this.activity.refuseButton.setVisibility(View.GONE);
			new PatientRelationManager(
					this.activity)
					.confirmPatientRequest(this.activity.patient.getPatientId(),
							new AcceptCompleteCallback(this));
		} else {
			openEditGroups();
		}
	}
}
