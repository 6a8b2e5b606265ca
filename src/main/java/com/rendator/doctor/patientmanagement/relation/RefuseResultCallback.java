/*
 * Finishes a refusal made from the refuse listener's screen. On success, a patient whose hate flag
 * is 1 leads to the refused-patient list. Any other flag opens the unconfirmed list and calls
 * ActivityFinishUtil's finishAll. Either way the screen then finishes. A failure shows any
 * non-empty message as a toast and leaves the screen open.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.text.TextUtils;

import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.error.ToastUtil;

class RefuseResultCallback extends ResponseCallback {
    final RefuseRequestClickListener holder;

    RefuseResultCallback(RefuseRequestClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        if(holder.activity.patient.getHatePatientFlag() == 1){
            Intent intent = new Intent(holder.activity.getApplicationContext(),RefusedPatientListActivity.class);
            holder.activity.startActivity(intent);
        }else{
            Intent intent = new Intent(holder.activity.getApplicationContext(),UnconfirmedPatientListActivity.class);
            holder.activity.startActivity(intent);
            ActivityFinishUtil.getInstance().finishAll(holder.activity.getApplicationContext());
        }
        holder.activity.finish();
    }

    @Override
    public void onFailure(String message) {
        if (!TextUtils.equals(message, "")) {
            ToastUtil.showToast(message, holder.activity.getApplicationContext());
        }
    }
}
