/*
 * Forwards a tap on a row of the unregistered list to the activity's openPatientDetail with the
 * row position; the clicked view and the row id are ignored.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.AdapterView;

class UnregisteredPatientItemClickListener implements AdapterView.OnItemClickListener {
    final UnregisteredPatientListActivity activity;

    UnregisteredPatientItemClickListener(UnregisteredPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.openPatientDetail(position);
    }
}
