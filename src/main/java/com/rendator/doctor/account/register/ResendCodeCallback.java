/*
 * Callback for the verify-code resend request. Success does nothing, because ResendCodeListener
 * already restarted the countdown when the button was clicked.
 */
package com.rendator.doctor.account.register;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class ResendCodeCallback extends ResponseCallback {
    final RegisterSecondStepActivity activity;

    ResendCodeCallback(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
    }
}
