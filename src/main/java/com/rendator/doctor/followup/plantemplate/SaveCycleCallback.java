package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 保存或删除随访周期成功后关闭本页；两种结果都关闭进度框
 */
class SaveCycleCallback extends ResponseCallback {
    final EditFollowUpCycleActivity activity;

    SaveCycleCallback(EditFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.mfileUploadProgress.dismiss();
        activity.mfileDeleteProgress.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.mfileUploadProgress.dismiss();
        activity.mfileDeleteProgress.dismiss();
    }
}
