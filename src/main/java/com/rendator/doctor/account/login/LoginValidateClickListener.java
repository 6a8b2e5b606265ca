/*
 * Login button handler: it only starts the activity's validator, and
 * LoginActivity.onValidationSucceeded performs the actual login.
 */
package com.rendator.doctor.account.login;

import android.view.View;

class LoginValidateClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginValidateClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validator.validate();
    }
}
