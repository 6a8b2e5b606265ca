package com.rendator.doctor.archive.analysis;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches row child views. categoryView is the layout's category header.
 */
class SelectAnalyseItemViewHolder {

	TextView nameView;
	CheckBox checkBox;
	View categoryView;
}
