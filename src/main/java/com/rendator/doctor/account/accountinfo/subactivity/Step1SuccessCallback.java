/*
 * Response callback for the first step of changing the mobile number: once the step-one request
 * succeeds, it moves the held activity on to step two.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

// step1：请求成功后的回调
class Step1SuccessCallback extends ResponseCallback {
    final ModifyMobileStep1Activity activity;

    Step1SuccessCallback(ModifyMobileStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.goToStep2();

    }
}
