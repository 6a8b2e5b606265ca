/*
 * Handles a tap on the action button of a row in the unconfirmed-patient list and routes it to the
 * adapter's accept path or its group-editing path.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.R;

class AcceptButtonClickListener implements View.OnClickListener {
    final UnconfirmedPatientAdapter adapter;
    private final int position;

    public AcceptButtonClickListener(UnconfirmedPatientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View button) {
        UnconfirmedPatientViewHolder holder = adapter.getHolder(button);
        // The button's label picks the branch. Only the request_accept text sends an accept
        // request; any other label, such as the manage-group text set after acceptance, opens
        // group editing.
        if(TextUtils.equals(holder.acceptButton.getText().toString(), adapter.activity.getString(R.string.request_accept))) {
            adapter.acceptPatient(holder.patient.getPatientId(), holder);
        } else {
            adapter.openEditGroups(holder.patient.getPatientId(), position);
        }
    }
}
