/*
 * Holds one row's name, avatar and check views; PatientMultiSelectAdapter fills it in bindView and
 * sets it as the row's tag.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.widget.ImageView;
import android.widget.TextView;

class PatientMultiSelectViewHolder {
	final PatientMultiSelectAdapter adapter;
	TextView nameView;
	ImageView avatarView;
	ImageView checkView;

	PatientMultiSelectViewHolder(PatientMultiSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
