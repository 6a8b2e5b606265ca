/*
 * Opens PatientInfoActivity for a tapped search result, reading the Patient from the list's
 * adapter at that position. It passes the patient under "patient" with request code 1, the same
 * launch CaseHistoryItemClickListener makes but without marking records read.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class SearchPatientItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPatientActivity activity;

    SearchPatientItemClickListener(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Patient patient = (Patient) adapter.getItem(position);
        Intent intent = new Intent(activity, PatientInfoActivity.class);
        intent.putExtra("patient", patient);
        activity.startActivityForResult(intent, 1);
    }
}
