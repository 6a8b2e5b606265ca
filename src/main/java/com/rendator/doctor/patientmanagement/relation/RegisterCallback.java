/*
 * Finishes AddPatientStep2Activity's registration request, and both outcomes dismiss the progress
 * dialog first. On success, a keyDisplayAddPatientSuccessDialogFlag of 0 in the localconfig
 * preferences, which is also the value when the key is unset, returns RESULT_OK and closes only
 * this activity. Any other value closes all activities through ActivityFinishUtil. Failures go on
 * to ResponseCallback's own handling.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.Activity;
import android.content.Context;

import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class RegisterCallback extends ResponseCallback {
    final AddPatientStep2Activity activity;

    RegisterCallback(AddPatientStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.mfileLoadingProgress.dismiss();
        
        int flag = activity.getSharedPreferences("localconfig",
                Context.MODE_PRIVATE).getInt("keyDisplayAddPatientSuccessDialogFlag", 0);
        if (flag == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ActivityFinishUtil.getInstance().finishAll(
                    (Context) activity);
        }
    }
    
    @Override
    public void onFailure(String error) {
        activity.mfileLoadingProgress.dismiss();
        super.onFailure(error);
    }
}
