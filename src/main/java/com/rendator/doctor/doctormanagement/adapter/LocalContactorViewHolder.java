/*
 * Caches the header, name, number and divider views of one contact row, and keeps the adapter that
 * created it.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.view.View;
import android.widget.TextView;

class LocalContactorViewHolder {
    TextView alphaView;
    TextView nameView;
    TextView numberView;
    View dividerView;
    final LocalContactorAdapter adapter;

    LocalContactorViewHolder(LocalContactorAdapter adapter) {
	this.adapter = adapter;
    }
}
