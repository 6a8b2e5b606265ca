/*
 * Callback for a message send. Both outcomes dismiss the activity's send-progress dialog; only
 * success also shows a short toast confirming the send, and the failure message is discarded.
 */
package com.rendator.doctor.patientmanagement;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class SendMessageCallback extends ResponseCallback {
    final PatientInfoActivity activity;

    SendMessageCallback(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.mfileSendProgress.dismiss();
        Toast.makeText(activity, activity.getString(R.string.apply_message_have_send_success), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onFailure(String message) {
        activity.mfileSendProgress.dismiss();
    }
}
