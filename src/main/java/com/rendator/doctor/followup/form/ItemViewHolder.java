/*
 * Caches one record row's number, name, value and delete views, filled once when
 * FollowUpRecordAdapter inflates the row.
 */
package com.rendator.doctor.followup.form;

import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	TextView numberView;
	TextView nameView;
	TextView valueView;
	LinearLayout deleteLayout;
	final FollowUpRecordAdapter adapter;

	ItemViewHolder(FollowUpRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
