package com.rendator.doctor.schedule.subactivity;

import android.widget.EditText;
import android.widget.ListView;

/**
 * The patient list and the search field of AddOnePatientActivity.
 */
class ListViewHolder {
    ListView listView;
    EditText searchInput;
}
