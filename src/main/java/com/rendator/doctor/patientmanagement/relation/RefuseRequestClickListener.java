/*
 * Refuse button for AcceptPatientActivity: it sends the hate call for the activity's current
 * patient and passes the result to RefuseResultCallback, which reaches the activity through this
 * listener.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;

class RefuseRequestClickListener implements View.OnClickListener {
    /**
     * Package-visible so RefuseResultCallback can read the activity and its patient through this
     * holder.
     */
    final AcceptPatientActivity activity;

    RefuseRequestClickListener(AcceptPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Refuses (ignores) this patient's request. RefuseResultCallback decides which list to open
        // next.
        new PatientRelationManager(activity).hatePatient(activity.patient.getPatientId(), new RefuseResultCallback(this));
    }
}
