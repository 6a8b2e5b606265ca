/*
 * Drives the resend button's countdown on the step-two page. Each tick disables the button and
 * shows the remaining whole seconds, and the finish restores the label and makes the button
 * clickable again.
 */
package com.rendator.doctor.account.password.subactivity;

import android.os.CountDownTimer;

import com.rendator.doctor.R;

import java.text.MessageFormat;

class ResendCountDownTimer extends CountDownTimer
{
    final FindBackPasswordStep2Activity activity;

    public ResendCountDownTimer(FindBackPasswordStep2Activity activity, long millisInFuture,
                                long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        activity.resendButton.setText(activity.getResources().getString(R.string.get_again));
        activity.resendButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        activity.resendButton.setClickable(false);
        // The seconds come from integer division, so 42300 ms left shows 42 and 999 ms shows 0.
        activity.resendButton.setText(MessageFormat.format(
                activity.getString(R.string.tips_of_reget_verify_code),
                millisUntilFinished / 1000L));
    }
}
