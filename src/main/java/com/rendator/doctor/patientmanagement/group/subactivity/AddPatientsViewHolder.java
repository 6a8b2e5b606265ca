/*
 * Holds the search field and list view of the add-patients screen.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.widget.EditText;
import android.widget.ListView;

class AddPatientsViewHolder {
	EditText searchEdit ;
	ListView listView ;
}
