/*
 * Routes taps on the patient list to their screens. Rows 1 to 4 open fixed screens: unconfirmed
 * patients, patient groups, followed patients and case-history updates. Every other row opens the
 * details of the patient at that row.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.patientmanagement.PatientCaseHistoryUpdateListActivity;
import com.rendator.doctor.patientmanagement.PatientInfoActivity;
import com.rendator.doctor.patientmanagement.group.PatientGroupListActivity;
import com.rendator.doctor.patientmanagement.relation.ConcernedPatientListActivity;
import com.rendator.doctor.patientmanagement.relation.UnconfirmedPatientListActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientItemClickListener implements AdapterView.OnItemClickListener {
    final PatientListFragment fragment;

    PatientItemClickListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    private void openCaseHistoryUpdate() {
        Intent caseHistoryIntent = new Intent(fragment.getActivity(), PatientCaseHistoryUpdateListActivity.class);
        fragment.startActivity(caseHistoryIntent);
    }

    private void openPatientInfo(int position) {
        // Rows 0 to 4 hold the header and the fixed entries, so five is subtracted; row 5 is the
        // first patient, at index 0.
        Patient content = (Patient) fragment.patientAdapter.getItem(position - 5);
        Intent intent = new Intent(fragment.getActivity(), PatientInfoActivity.class);
        intent.putExtra("patient", content);
        // Request code 1 is shared with the unconfirmed list, so a result handler cannot tell the
        // two screens apart by the code alone.
        fragment.startActivityForResult(intent, 1);
    }

    private void openUnconfirmedList() {
        Intent intent = new Intent(fragment.getActivity(), UnconfirmedPatientListActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    private void openConcernedList() {
        Intent intent = new Intent(fragment.getActivity(), ConcernedPatientListActivity.class);
        fragment.startActivity(intent);
    }

    private void openPatientGroups() {
        Intent intent = new Intent(fragment.getActivity(), PatientGroupListActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checks run in the order 1, 3, 2, 4, but each of these rows maps to exactly one
        // screen, so the order does not change the outcome.
        if(position == 1) {
            openUnconfirmedList();
        } else if(position == 3) {
            openConcernedList();
        } else if(position == 2) {
            openPatientGroups();
        } else if(position == 4) {
            openCaseHistoryUpdate();
        } else {
            openPatientInfo(position);
        }
    }
}
