/*
 * Submit click handler that calls submitRegistration directly. The button accepts clicks only once
 * InputWatcher has seen both fields filled.
 */
package com.rendator.doctor.account.register;

import android.view.View;

class SubmitRegisterListener implements View.OnClickListener {
    final RegisterSecondStepActivity activity;

    SubmitRegisterListener(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegistration();
    }
}
