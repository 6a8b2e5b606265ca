/*
 * Opens the profile of the to-do's patient. The patient is loaded from the local repository by the
 * to-do's patient id and passed in the "patient" extra.
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.patientmanagement.PatientInfoActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class BrowsePatientTodoPatientListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoPatientListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Patient patient = new PatientRepository(activity).getPatientById(activity.todo.getPatientId());
        Intent intent = new Intent(activity, PatientInfoActivity.class);
        intent.putExtra("patient", patient);
        // If a PatientInfoActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes the
        // activities above it instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
