/*
 * Completes a patient deletion. On success it removes the entry at the position captured when
 * delete was chosen from the unregistered-patient list, then tells the adapter to redraw.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class DeletePatientCallback extends ResponseCallback {
    final UnregisteredPatientListActivity activity;
    private final int position;

    DeletePatientCallback(UnregisteredPatientListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object response) {
        activity.patients.remove(activity.patients.get(position));
        activity.adapter.notifyDataSetChanged();
    }
}
