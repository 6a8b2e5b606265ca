/*
 * Reuses SaveSolutionCallback's save-reply handling unchanged for the add-cycle screen.
 */
package com.rendator.doctor.followup.plantemplate;

/**
 * 新随访周期保存成功后关闭本页；失败时留在本页以便重试
 */
class AddCycleResultCallback extends SaveSolutionCallback {

    AddCycleResultCallback(AddFollowUpCycleActivity activity) {
        super(activity);
    }
}
