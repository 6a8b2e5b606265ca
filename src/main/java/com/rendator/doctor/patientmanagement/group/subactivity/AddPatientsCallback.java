/*
 * Ends the add-patients screen once the server accepts the request; failures fall through to
 * ResponseCallback's own handling, leaving the screen open.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class AddPatientsCallback extends ResponseCallback {
    final AddPatientsToGroupActivity activity;

    AddPatientsCallback(AddPatientsToGroupActivity addPatientsToGroupActivity) {
        this.activity = addPatientsToGroupActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.finishWithPatients();
    }
}
