/*
 * Callback given to PasswordApi.sendVerifyCode when step two resends a code; it keeps a reference
 * to that page.
 */
package com.rendator.doctor.account.password.subactivity;

import com.rendator.doctor.common.util.callback.ResponseCallback;

public class ValidateCodeCallback extends ResponseCallback
{
    final FindBackPasswordStep2Activity activity;

    public ValidateCodeCallback(FindBackPasswordStep2Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object returnObj)
    {
    }
}
