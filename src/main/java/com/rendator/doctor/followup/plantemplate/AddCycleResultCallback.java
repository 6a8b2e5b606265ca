package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 新随访周期保存成功后关闭本页；失败时留在本页以便重试
 */
class AddCycleResultCallback extends ResponseCallback {
    final AddFollowUpCycleActivity activity;

    AddCycleResultCallback(AddFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.mfileUploadProgress.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.mfileUploadProgress.dismiss();
    }
}
