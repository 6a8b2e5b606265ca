/*
 * Submits a share from the doctor selection page and acts as its own server callback. The upload
 * progress shows on click and closes on either result.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.Activity;
import android.view.View;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 提交分享：方案（shareOperationType为1）或随访表单，成功后关闭本页
 */
class ShareSubmitClickListener extends ResponseCallback implements View.OnClickListener {
    final SelectDoctorListToShareTemplateActivity activity;

    ShareSubmitClickListener(SelectDoctorListToShareTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mfileUploadProgress.show();
        // A shareOperationType of 1 shares a plan template. Any other value takes the form path
        // and sends co-owner changes for the form template.
        if (activity.shareOperationType == 1) {
            activity.planTemplateShareHelper.sharePlanTemplate(activity.buildPlanShareRequest(), this);
        } else {
            activity.archiveTemplateShareHelper.editCoowners(activity.buildArchiveShareRequest(), this);
        }
    }

    @Override
    public void onSuccess(Object result) {
        activity.mfileUploadProgress.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String errorInfo) {
        // On failure the parent's handling runs, then only the progress closes, so the selection
        // stays for another try.
        super.onFailure(errorInfo);
        activity.mfileUploadProgress.dismiss();
    }
}
