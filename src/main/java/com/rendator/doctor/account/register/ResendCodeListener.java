/*
 * Resend click handler. It first restarts the 60-second countdown, which disables the button, and
 * then asks the activity to request a new code.
 */
package com.rendator.doctor.account.register;

import android.view.View;

class ResendCodeListener implements View.OnClickListener {
    final RegisterSecondStepActivity activity;

    ResendCodeListener(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.countDownTimer.start();
        activity.resendVerifyCode();
    }
}
