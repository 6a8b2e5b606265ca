/*
 * Turns text typed into a dialog into an add-friend request for the patient shown by the owner's
 * activity. onChanged(String) shows the send progress, dismisses the spare dialog, builds the
 * request model and hands it to PatientRelationManager, with a SendMessageCallback for the reply.
 * The no-argument onChanged does nothing.
 */
package com.rendator.doctor.patientmanagement;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.AddPatientAsFriendRequestModel;
import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

class AddFriendRequestListener implements OnTextChangedListener {
    final PatientMenuClickListener owner;

    AddFriendRequestListener(PatientMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
    }

    @Override
    public void onChanged(String message) {
        owner.activity.mfileSendProgress.show();
        owner.activity.spareDialog.dismiss();
        // send add friend request
        PatientRelationManager manager = new PatientRelationManager(owner.activity);
        manager.addPatientAsFriend(buildAddFriendRequest(message), new SendMessageCallback(owner.activity));
    }

    /**
     * Fills the request with the application's current token, the activity's patient id and the
     * typed message as the doctor's apply text.
     */
    private AddPatientAsFriendRequestModel buildAddFriendRequest(String message) {
        AddPatientAsFriendRequestModel model = new AddPatientAsFriendRequestModel();
        model.setUuidToken(MFileApplication.getInstance().getUuidToken());
        model.setPatientId(owner.activity.patient.getPatientId());
        model.setDoctorApplyMessage(message);
        return model;
    }
}
