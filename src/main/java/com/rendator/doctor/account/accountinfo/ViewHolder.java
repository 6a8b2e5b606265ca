/*
 * Holds one score row's name, score and level views, kept as the row's tag by DoctorScoreAdapter
 * for reuse.
 */
package com.rendator.doctor.account.accountinfo;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final DoctorScoreInfoActivity activity;
	TextView nameView, scoreView;
	ImageView levelView;
	
	ViewHolder(DoctorScoreInfoActivity currentActivity) {
		this.activity = currentActivity;
	}
}
