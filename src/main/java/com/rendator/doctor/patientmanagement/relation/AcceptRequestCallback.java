/*
 * Restyles one list row after a confirm request succeeds: the row's button gets the manage-group
 * label, a light gray background and the body text color. Because ToBeConfirmedItemClickListener
 * chooses its action from that label, the next tap on the button opens group editing. onFailure is
 * not overridden here.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class AcceptRequestCallback extends ResponseCallback {
	final ToBeConfirmedPatientAdapter adapter;
	private final ToBeConfirmedViewHolder holder;

	AcceptRequestCallback(ToBeConfirmedPatientAdapter adapter,
			ToBeConfirmedViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess(Object content) {
		this.holder.acceptButton.setText(this.adapter.activity
				.getString(R.string.patient_relation_manage_group));
		this.holder.acceptButton.setBackgroundDrawable(this.adapter.activity
				.getResources().getDrawable(R.drawable.light_gray_bg));
		this.holder.acceptButton.setTextColor(this.adapter.activity
				.getResources().getColor(R.color.body_text));
	}
}
