package com.rendator.doctor.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press opens the patient menu. Returning true always consumes the press, so no item click
 * follows it.
 */
class PatientItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PatientListFragment fragment;

    PatientItemLongClickListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // the first five rows are the header and the fixed entries, not patients
        if (position < 5) {
            return true;
        }
        fragment.showPatientMenu(position);
        return true;
    }
}
