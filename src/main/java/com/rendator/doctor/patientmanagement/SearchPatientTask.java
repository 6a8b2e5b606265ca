/*
 * Runs SearchPatientActivity's relation-service search for the activity's current keywords off the
 * UI thread. The resulting patients go to showResults on the UI thread. The keywords are read when
 * the background step runs, not when the task is created.
 */
package com.rendator.doctor.patientmanagement;

import android.os.AsyncTask;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.List;

class SearchPatientTask extends AsyncTask<Void, Void, List<Patient>> {
    final SearchPatientActivity activity;

    SearchPatientTask(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Patient> doInBackground(Void... params) {
        return queryPatients(params);
    }

    protected List<Patient> queryPatients(Void... params) {
        return activity.relationService.searchPatients(activity.keywords);
    }

    @Override
    protected void onPostExecute(List<Patient> patients) {
        showPatients(patients);
    }

    protected void showPatients(List<Patient> patients) {
        activity.showResults(patients);
    }
}
