/*
 * Per-row state for ToBeConfirmedPatientAdapter: the row's views and the patient bound to it. It
 * is stored as the row's tag, so click handling can recover both through getHolder.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class ToBeConfirmedViewHolder {
	
	final ToBeConfirmedPatientAdapter adapter;
	TextView nameView;
	TextView messageView;
	Button acceptButton;
	ImageView avatarView;
	/**
	 * Set on every bind; ToBeConfirmedItemClickListener reads it to know which patient to confirm
	 * or edit.
	 */
	Patient patient;

	ToBeConfirmedViewHolder(ToBeConfirmedPatientAdapter adapter) {
		this.adapter = adapter;
	}
}
