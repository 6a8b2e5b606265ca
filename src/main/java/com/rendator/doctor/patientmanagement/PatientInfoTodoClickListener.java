package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.schedule.CreateOrEditPatientTodoActivity;

class PatientInfoTodoClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    PatientInfoTodoClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.todoTypeDialog.dismiss();


        Intent intent = new Intent(activity, CreateOrEditPatientTodoActivity.class);
        // The editor receives the patient under the "patient" extra.
        intent.putExtra("patient", activity.patient);
        intent.putExtra("todoType", 1);
        activity.startActivity(intent);
    }
}
