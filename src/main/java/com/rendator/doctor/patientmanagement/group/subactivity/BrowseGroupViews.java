package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The views of BrowseGroupActivity: the patient list, its add-patient header and delete footer.
 */
class BrowseGroupViews {
	View addPatientLayout;
	TextView deleteButton;
	ListView groupListView;
}
