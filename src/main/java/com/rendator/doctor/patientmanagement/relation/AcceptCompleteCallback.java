/*
 * Receives the result of accepting a patient from the screen reached through the accept listener's
 * activity. On success it relabels that screen's accept button for group management and sets an OK
 * result. The result carries the list position and the patient's relation status and direction
 * type, so the caller can update that row. On failure it shows any non-empty message as a toast.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.error.ToastUtil;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class AcceptCompleteCallback extends ResponseCallback {
    final AcceptPatientClickListener holder;

    AcceptCompleteCallback(AcceptPatientClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        holder.activity.acceptButton.setText(holder.activity.getString(R.string.patient_relation_manage_group));
        saveResult();
    }

    @Override
    public void onFailure(String message) {
        if (!TextUtils.equals(message, "")) {
            ToastUtil.showToast(message, holder.activity.getApplicationContext());
        }
    }

    /**
     * Reads the patient again from the patient service by id, instead of using the copy the
     * activity holds, so the result reports what the service holds now.
     */
    private void saveResult() {
        Patient patient = holder.activity.patientService.getPatient(holder.activity.patient.getPatientId());
        Intent intent = new Intent();
        intent.putExtra("position", holder.activity.position);
        intent.putExtra("patient_relation_status", patient.getRelationStatus());
        intent.putExtra("patient_direction_type", patient.getDirectionType());
        holder.activity.setResult(Activity.RESULT_OK, intent);
    }
}
