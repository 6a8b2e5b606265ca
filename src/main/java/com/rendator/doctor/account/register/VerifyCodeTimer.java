/*
 * Countdown for the resend-code button of step two. Each tick keeps the button unclickable and
 * writes the seconds left into its label. When time runs out, the label switches to the retry text
 * and the button becomes clickable again.
 */
package com.rendator.doctor.account.register;

import android.os.CountDownTimer;

import com.rendator.doctor.R;

import java.text.MessageFormat;

class VerifyCodeTimer extends CountDownTimer {
    final RegisterSecondStepActivity activity;

    public VerifyCodeTimer(RegisterSecondStepActivity activity, long millisInFuture,
                           long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setText(activity.getResources().getString(R.string.get_again));
        activity.resendButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.resendButton.setClickable(false);
        // Integer division rounds down, so 59,400 ms left shows as 59 seconds.
        activity.resendButton.setText(MessageFormat.format(activity.getString(R.string.tips_of_reget_verify_code), millisUntilFinished / 1000));
    }
}
