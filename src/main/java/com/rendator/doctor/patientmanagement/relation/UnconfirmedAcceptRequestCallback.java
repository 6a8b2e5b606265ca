/*
 * Handles a successful accept request for one row. It restyles the row's button in the same gray
 * manage-group look that getView gives group-editable patients. It then broadcasts the patient id
 * on two record-pull actions for any receivers registered for them.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class UnconfirmedAcceptRequestCallback extends ResponseCallback {
    final UnconfirmedPatientAdapter adapter;
    private final UnconfirmedPatientViewHolder holder;
    private final String patientId;

    UnconfirmedAcceptRequestCallback(UnconfirmedPatientAdapter adapter, UnconfirmedPatientViewHolder holder, String patientId) {
        this.adapter = adapter;
        this.holder = holder;
        this.patientId = patientId;
    }

    @Override
    public void onSuccess(Object response) {
        holder.acceptButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.light_gray_bg));
        holder.acceptButton.setTextColor(adapter.activity.getResources().getColor(R.color.body_text));
        // The new label also changes what the next tap does, since AcceptButtonClickListener
        // branches on the button text.
        holder.acceptButton.setText(adapter.activity.getString(R.string.patient_relation_manage_group));
        adapter.activity.sendBroadcast(new Intent("com.rendator.doctor.archive.record.pull.beforeaddcase").putExtra("patientId", patientId));
        adapter.activity.sendBroadcast(new Intent("com.rendator.doctor.archive.record.remark.pull.beforeaddcase").putExtra("patientId", patientId));

    }
}
