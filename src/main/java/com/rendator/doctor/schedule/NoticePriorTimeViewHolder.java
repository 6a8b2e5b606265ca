/*
 * Holds the text view of one lead-time row so recycled rows skip the lookup.
 */
package com.rendator.doctor.schedule;

import android.widget.TextView;

class NoticePriorTimeViewHolder {
	TextView titleView;
}
