/*
 * Handles success of the step-two mobile reset: it writes the new mobile from the activity's model
 * into the application's cached personal model, then opens account settings and finishes the
 * tracked activities.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.AccountSettingActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class Step2SuccessCallback extends ResponseCallback {
    final ModifyMobileStep2Activity activity;

    Step2SuccessCallback(ModifyMobileStep2Activity activity) {
        this.activity = activity;
    }

    private void navigateToAccountSetting() {
        Intent i = new Intent(activity.getApplicationContext(),
                AccountSettingActivity.class);
        activity.startActivity(i);
        // finishAll runs after startActivity, so the settings screen is already requested when the
        // earlier screens close.
        ActivityFinishUtil.getInstance()
                .finishAll(activity.getApplicationContext());
    }

    @Override
    public void onSuccess(Object response) {
        MFileApplication.getInstance().getPersonalModel()
                .setMobile(activity.validateCodeModel.getMobile());
        navigateToAccountSetting();
    }
}
