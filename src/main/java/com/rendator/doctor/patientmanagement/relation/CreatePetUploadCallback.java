/*
 * Callback for the add-pet submission. Both outcomes dismiss the upload progress, but only success
 * also finishes CreatePetPatientActivity, so on failure the user stays on the same screen.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 添加宠物回调函数
 */
class CreatePetUploadCallback extends ResponseCallback {

    CreatePetUploadCallback(CreatePetPatientActivity activity) {
        this.activity = activity;
    }

    final CreatePetPatientActivity activity;

    @Override
    public void onSuccess(Object object) {
        activity.mfileUploadProgress.dismiss();
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        activity.mfileUploadProgress.dismiss();
    }

}
