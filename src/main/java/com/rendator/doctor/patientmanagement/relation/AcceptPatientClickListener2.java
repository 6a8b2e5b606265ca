package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;

class AcceptPatientClickListener2 implements View.OnClickListener {
    final AcceptPatientActivity activity;

    AcceptPatientClickListener2(AcceptPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Refuses (ignores) this patient's request. AcceptResultCallback decides which list to open
        // next.
        new PatientRelationManager(activity).hatePatient(activity.patient.getPatientId(), new AcceptResultCallback(this));
    }
}
