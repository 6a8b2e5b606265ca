/*
 * Next button handler for step one. It only runs the activity's field validator, whose success
 * callback, onValidationSucceeded, submits the mobile number.
 */
package com.rendator.doctor.account.register;

import android.view.View;

class FirstStepNextListener implements View.OnClickListener {

    final RegisterFirstStepActivity activity;

    FirstStepNextListener(RegisterFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validator.validate();
    }
}
