package com.rendator.doctor.followup.form;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one SingleSelectOptionAdapter row. The owner is fixed at construction.
 */
class ItemViewHolder2 {
	TextView titleText;
	TextView subtitleText;
	TextView valueText;
	LinearLayout container;

	ItemViewHolder2(final SingleSelectOptionAdapter owner) {
		this.owner = owner;
	}

	final SingleSelectOptionAdapter owner;
}
