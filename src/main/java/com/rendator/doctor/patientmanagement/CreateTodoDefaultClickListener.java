package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.schedule.CreateOrEditPatientTodoActivity;

class CreateTodoDefaultClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    CreateTodoDefaultClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.todoTypeDialog.dismiss();
        Intent intent = new Intent(activity, CreateOrEditPatientTodoActivity.class);
        intent.putExtra("patient", activity.patient);
        // CreateTodoClickListener sends 2 in this extra; everything else it sends is the same.
        intent.putExtra("todoType", 0);
        activity.startActivity(intent);
    }
}
