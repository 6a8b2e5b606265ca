/*
 * Holds the title, subtitle, value and container views of one row, plus the
 * SingleSelectOptionAdapter that created it.
 */
package com.rendator.doctor.followup.form;

import android.widget.LinearLayout;
import android.widget.TextView;

class OptionViewHolder {
	TextView titleText;
	TextView subtitleText;
	TextView valueText;
	LinearLayout container;

	OptionViewHolder(final SingleSelectOptionAdapter owner) {
		this.owner = owner;
	}

	final SingleSelectOptionAdapter owner;
}
