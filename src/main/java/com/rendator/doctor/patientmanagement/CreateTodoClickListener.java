package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.schedule.CreateOrEditPatientTodoActivity;

class CreateTodoClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    CreateTodoClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.todoTypeDialog.dismiss();
        Intent intent = new Intent(activity, CreateOrEditPatientTodoActivity.class);
        intent.putExtra("todoType", 2);
        // putExtra only accepts objects that are Serializable or Parcelable, so the patient's
        // class must be one of them.
        intent.putExtra("patient", activity.patient);
        activity.startActivity(intent);
    }
}
