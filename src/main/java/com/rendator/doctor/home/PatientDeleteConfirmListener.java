/*
 * Carries out a patient delete after the user confirms it in the dialog opened from the item menu.
 */
package com.rendator.doctor.home;

import android.view.View;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

class PatientDeleteConfirmListener implements View.OnClickListener {
    final PatientListFragment fragment;
    private final int position;

    PatientDeleteConfirmListener(PatientListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The stored value is a list row, so five is subtracted to get the patient index; row 7 is
        // patient 2.
        Patient patient = (Patient) fragment.patientAdapter.getItem(position - 5);
        fragment.deletePatient(patient.getPatientId());
        // The dialog is closed right after the request is sent, and the list reloads only when
        // PatientDeleteCallback reports success.
        fragment.deleteDialog.dismiss();
    }
}
