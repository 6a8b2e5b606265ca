/*
 * Holds the layout, list and title views used by the group browsing screen.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class BrowseGroupViewHolder {
	LinearLayout layout ;
	ListView listView ;
	TextView titleView ;
}
