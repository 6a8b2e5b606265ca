/*
 * Caches a row's two text views so recycled rows skip lookups.
 */
package com.rendator.doctor.followup.form;

import android.widget.TextView;

class TwoTextViewHolder {

	TextView leftText;
	TextView rightText;
}
