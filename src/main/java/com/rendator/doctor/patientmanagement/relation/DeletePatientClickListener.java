/*
 * Handles the delete item of the long-press menu. It passes the captured row position to the
 * unregistered list activity's deletePatient, reaching that activity through the long-click
 * listener that built it.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

class DeletePatientClickListener implements View.OnClickListener {
    final UnregisteredPatientLongClickListener listener;
    private final int position;

    DeletePatientClickListener(UnregisteredPatientLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.activity.deletePatient(position);
    }
}
