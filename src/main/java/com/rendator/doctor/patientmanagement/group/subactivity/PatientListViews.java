package com.rendator.doctor.patientmanagement.group.subactivity;

import android.widget.EditText;
import android.widget.ListView;

/**
 * The views of AddPatientsToGroupActivity: the patient list and its search field.
 */
class PatientListViews {
	ListView listView;
	EditText searchInput;
}
