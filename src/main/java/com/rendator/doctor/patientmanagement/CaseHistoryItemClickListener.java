/*
 * Opens PatientInfoActivity for a tapped row of the case-history update list, after marking that
 * patient's records as read through the activity's archive service.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class CaseHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final PatientCaseHistoryUpdateListActivity activity;

    CaseHistoryItemClickListener(PatientCaseHistoryUpdateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // The adapter's item at the tapped position must be a Patient. It goes into the intent
        // under the "patient" key, and request code 1 lets the activity's result handler recognise
        // this launch.
        Patient patient = (Patient) adapter.getItem(position);
        activity.archiveService.markPatientRecordsRead(patient.getPatientId());
        Intent intent = new Intent(activity, PatientInfoActivity.class);
        intent.putExtra("patient", patient);
        activity.startActivityForResult(intent, 1);
    }
}
