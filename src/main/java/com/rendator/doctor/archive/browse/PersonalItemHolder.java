/*
 * Caches one personal-archive row's child views so that PersonalArchiveAdapter.getView can rebind
 * recycled rows without repeating lookups.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class PersonalItemHolder {

	TextView doctorName;
	TextView sharedText;
	TextView timeText;
	TextView contentText;
	LinearLayout pictureContainer;
	CheckBox checkBox;
	View divider;
}
