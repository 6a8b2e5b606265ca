/*
 * Holds the row views that DoctorIndexAdapter.getView looks up once per inflated row, so recycled
 * rows skip findViewById.
 */
package com.rendator.doctor.followup.form;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder {

	TextView textAlpha;

	ImageView avatarView;

	TextView nameView;

	TextView deleteTagView;

	ImageView checkImageView;
	
	final DoctorIndexAdapter adapter;
	
	DoctorViewHolder(DoctorIndexAdapter adapter){
		this.adapter=adapter;
	}

}
