/*
 * Starts validation of the step-two form on a click; the reset request is only sent from
 * onValidationSucceeded after the code and password rules pass.
 */
package com.rendator.doctor.account.password.subactivity;

import android.view.View;

class FindBackStep2ClickListener implements View.OnClickListener
{
    final FindBackPasswordStep2Activity activity;

    FindBackStep2ClickListener(FindBackPasswordStep2Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.validator.validate();
    }
}
