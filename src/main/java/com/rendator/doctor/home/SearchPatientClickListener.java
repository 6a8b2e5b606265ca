/*
 * Opens the patient search screen when the search view on the patient list is tapped; no extras
 * are passed and no result is awaited.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.patientmanagement.SearchPatientActivity;

class SearchPatientClickListener implements View.OnClickListener {
    final PatientListFragment fragment;

    SearchPatientClickListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchPatientActivity.class);
        fragment.startActivity(intent);
    }
}
