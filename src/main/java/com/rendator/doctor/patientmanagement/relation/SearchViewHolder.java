/*
 * Keeps a search EditText and a ListView reference together, with no behavior of its own.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.widget.EditText;
import android.widget.ListView;

class SearchViewHolder {
    EditText editText;
    ListView listView;
}
