/*
 * Holds one select row's name, avatar and group-label views.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.widget.ImageView;
import android.widget.TextView;

class PatientViewHolder {
	TextView name;
	ImageView avatar;
	TextView label;
}
