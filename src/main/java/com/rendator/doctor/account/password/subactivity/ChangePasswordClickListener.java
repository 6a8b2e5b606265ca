/*
 * Starts validation of the change-password form on a click; the form is only submitted from
 * ChangePasswordActivity.onValidationSucceeded once every rule passes.
 */
package com.rendator.doctor.account.password.subactivity;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener
{
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.validator.validate();
    }
}
