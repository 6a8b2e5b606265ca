/*
 * Handles the resend button by restarting the 60-second countdown, which disables the button while
 * it ticks, and then asking for a new verify code for the same mobile.
 */
package com.rendator.doctor.account.password.subactivity;

import android.view.View;

class FindBackStep2ResendListener implements View.OnClickListener
{
    final FindBackPasswordStep2Activity activity;

    FindBackStep2ResendListener(FindBackPasswordStep2Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // 开始计时
        activity.resendTimer.start();
        // 重新发送验证码
        activity.resendVerifyCode();
    }
}
