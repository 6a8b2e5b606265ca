/*
 * Sends a fixed invite message, set at construction, to the activity's current patient. It closes
 * the invite dialog, shows the send progress, and passes the patient id and message to
 * PatientRelationManager, with InviteMessageCallback handling the reply.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;

class SendRelationRequestListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    private final String message;

    public SendRelationRequestListener(PatientInfoActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        activity.inviteDialog.dismiss();
        activity.mfileSendProgress.show();
        PatientRelationManager manager = new PatientRelationManager(activity);
        manager.sendInviteMessage(activity.patient.getPatientId(), message, new InviteMessageCallback(activity));
    }
}
