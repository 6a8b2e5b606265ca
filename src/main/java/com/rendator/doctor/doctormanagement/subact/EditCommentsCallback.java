/*
 * On a successful remark update, hands control back to
 * EditDoctorCommentsActivity.finishWithResult. No failure handling is defined here.
 */
package com.rendator.doctor.doctormanagement.subact;

import com.rendator.doctor.common.util.callback.ResponseCallback;

/**
 * 修改备注回调函数
 */
class EditCommentsCallback extends ResponseCallback {

    final EditDoctorCommentsActivity activity;

    EditCommentsCallback(EditDoctorCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.finishWithResult();
    }
}
