/*
 * Caches the two text views of one contact row so recycled rows skip findViewById.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.widget.TextView;

class ContactViewHolder {
	TextView nameView;
	TextView mobileView;
	final ContactWayAdapter adapter ;

	ContactViewHolder(ContactWayAdapter adapter) {
		this.adapter = adapter;
	}
}
