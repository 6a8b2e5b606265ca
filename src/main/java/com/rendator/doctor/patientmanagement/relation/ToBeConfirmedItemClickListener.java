/*
 * Handles the action button on a row of patient requests, choosing the action from the button's
 * current text. The accept label sends a confirmation through the adapter, which restyles the row
 * on success; any other label opens EditPatientGroupsActivity for the row's patient. The holder is
 * recovered from the clicked view through the adapter's getHolder. The position is the one the
 * listener was created with.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class ToBeConfirmedItemClickListener implements View.OnClickListener {
	final ToBeConfirmedPatientAdapter adapter;
	private final int position;

	public ToBeConfirmedItemClickListener(
			ToBeConfirmedPatientAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private void openGroupEditor(
			 ToBeConfirmedViewHolder holder, int position) {
		// Expects patientInfoApi to know this id, since the result is used without a null check.
		Patient editPatient = this.adapter.activity.patientInfoApi
				.getPatientById(holder.patient.getPatientId());

		Intent editJsonArray = new Intent(
				this.adapter.activity, EditPatientGroupsActivity.class);
		// These are the same extras AcceptPatientClickListener sends, but with entry code 1 and
		// request code 1 in place of 5 and 100.
		editJsonArray.putExtra("entry_activity", 1);
		editJsonArray.putExtra("position", position);
		editJsonArray.putExtra("patientId", editPatient.getPatientId());
		this.adapter.activity.startActivityForResult(editJsonArray, 1);
	}

	@Override
	public void onClick(View v) {
		ToBeConfirmedViewHolder tempholder= this.adapter.getHolder(v);
		if (TextUtils.equals(tempholder.acceptButton.getText().toString(),
				this.adapter.activity.getString(R.string.request_accept))) {
			this.adapter.acceptRequest(tempholder.patient,
					tempholder);
		} else {
			openGroupEditor(tempholder, this.position);
		}
	}
}
