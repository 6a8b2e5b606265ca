/*
 * Caches one row's child views so recycled rows skip repeated lookups.
 */
package com.rendator.doctor.archive.analysis;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class ItemAnalyseViewHolder {

	TextView categoryView;
	TextView nameView;
	CheckBox checkBox;
	View dividerView;
}
