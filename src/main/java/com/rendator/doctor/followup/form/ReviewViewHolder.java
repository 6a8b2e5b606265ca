/*
 * Caches one review row's views, including the BadgeView built once per inflated row and the line
 * layout that receives the click listener.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.widgets.BadgeView;

class ReviewViewHolder  {
	TextView dateView;
	TextView patientNameView;
	TextView templateNameView;
	TextView newBadgeView;
	ImageView avatarView;
	BadgeView badge;
	LinearLayout lineLayout;
	View divider;
}
