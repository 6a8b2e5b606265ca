/*
 * Adds closing the delete progress dialog to the save callback for the cycle edit page. On success
 * this happens before the parent finishes the page; on failure it happens after the parent's
 * handling.
 */
package com.rendator.doctor.followup.plantemplate;

/**
 * 保存或删除随访周期成功后关闭本页；两种结果都关闭进度框
 */
class SaveCycleCallback extends SaveSolutionCallback {

    SaveCycleCallback(EditFollowUpCycleActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Object result) {
        activity.mfileDeleteProgress.dismiss();
        super.onSuccess(result);
    }

    @Override
    public void onFailure(String errorInfo) {
        super.onFailure(errorInfo);
        activity.mfileDeleteProgress.dismiss();
    }
}
