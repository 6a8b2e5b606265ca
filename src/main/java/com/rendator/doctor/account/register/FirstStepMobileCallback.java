/*
 * Handles the reply to the mobile-number check in registration step one. On success it opens step
 * two. In both outcomes it dismisses the loading dialog that submitMobile showed before the
 * request.
 */
package com.rendator.doctor.account.register;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class FirstStepMobileCallback extends ResponseCallback {
    final RegisterFirstStepActivity activity;

    FirstStepMobileCallback(RegisterFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.goToSecondStep();
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String message) {
        activity.mfileLoadingProgress.dismiss();
    }
}
