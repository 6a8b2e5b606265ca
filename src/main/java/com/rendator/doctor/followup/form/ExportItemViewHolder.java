/*
 * Caches one export row's text views and checkbox so recycled rows skip findViewById.
 */
package com.rendator.doctor.followup.form;

import android.widget.CheckBox;
import android.widget.TextView;

class ExportItemViewHolder{
	TextView nameView;
	TextView countView;
	TextView dateView;
	CheckBox checkBox;
}
