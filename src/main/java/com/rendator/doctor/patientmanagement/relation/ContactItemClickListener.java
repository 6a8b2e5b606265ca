/*
 * Passes the tapped row position of the contact list, unchanged, to the activity's
 * selectPatientAt, which performs the selection.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final AddPatientStep1Activity activity;

    ContactItemClickListener(AddPatientStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectPatientAt(position);
    }
}
