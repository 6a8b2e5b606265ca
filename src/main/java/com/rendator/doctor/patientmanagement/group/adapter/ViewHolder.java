/*
 * Holds one patient row's avatar, name and check views; the adapter fills them and stores the
 * holder as the row tag.
 */
package com.rendator.doctor.patientmanagement.group.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final PatientMultiSelectAdapter adapter;
	ImageView avatarView;
	TextView nameView;
	ImageView checkView;

	ViewHolder(PatientMultiSelectAdapter patientMultiSelectionViewAdapter) {
		this.adapter = patientMultiSelectionViewAdapter;
	}
}
