/*
 * Handles a tap on a row of ConcernedPatientListActivity. It takes the Patient at that position
 * from the parent's adapter, passes it to PatientInfoActivity as the "patient" extra, and starts
 * that screen for a result with request code 1, so the list activity's onActivityResult receives
 * the outcome.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.patientmanagement.PatientInfoActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientItemClickListener implements AdapterView.OnItemClickListener {
    PatientItemClickListener(ConcernedPatientListActivity activity) {
        this.activity = activity;
    }

    final ConcernedPatientListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Patient p = (Patient) ((Adapter) parent.getAdapter()).getItem(position);
        Intent gotoPatientDetail = new Intent(activity, PatientInfoActivity.class);
        gotoPatientDetail.putExtra("patient", p);
        activity.startActivityForResult(gotoPatientDetail, 1);
    }
}
