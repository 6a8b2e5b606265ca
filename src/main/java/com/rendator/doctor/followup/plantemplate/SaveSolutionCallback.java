/*
 * Server callback shared by the save pages. It always closes the upload progress dialog; only on
 * success does it set RESULT_OK and finish the page.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;

import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 新方案（或旧版模板的新建、修改）保存成功后返回列表；失败时留在本页以便重试
 */
class SaveSolutionCallback extends ResponseCallback {
    final CustomActionBarActivity activity;

    SaveSolutionCallback(CustomActionBarActivity activity) {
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
        // On failure only the progress dialog closes after the parent's handling, so the entered
        // data stays on screen.
        activity.mfileUploadProgress.dismiss();
    }
}
