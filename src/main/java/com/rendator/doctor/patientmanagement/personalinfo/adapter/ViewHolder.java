/*
 * Holds the avatar and name views found in one patient row.
 */
package com.rendator.doctor.patientmanagement.personalinfo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView avatar;
	TextView name;

}
