/*
 * Starts validation of the step-one mobile field on a click; the code request only goes out from
 * onValidationSucceeded once the field passes.
 */
package com.rendator.doctor.account.password.subactivity;

import android.view.View;

class FindBackStep1ClickListener implements View.OnClickListener
{
    final FindBackPasswordStep1Activity activity;

    FindBackStep1ClickListener(FindBackPasswordStep1Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // 验证手机号是否正确和为空
        activity.validator.validate();
    }
}
