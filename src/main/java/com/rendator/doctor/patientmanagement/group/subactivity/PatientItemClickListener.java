/*
 * Toggles a patient's selection when its row is tapped; the tapped position indexes
 * displayPatients, the list the adapter was built on.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.view.View;
import android.widget.AdapterView;


class PatientItemClickListener implements AdapterView.OnItemClickListener {
    final AddPatientsToGroupActivity activity;

    PatientItemClickListener(AddPatientsToGroupActivity addPatientsToGroupActivity) {
        this.activity = addPatientsToGroupActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        activity.adapter.toggleSelection(activity.displayPatients.get(i), activity.views.searchInput);
    }
}
