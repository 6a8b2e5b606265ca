/*
 * Click handler that starts validation of the step-one form held by the given activity, rather
 * than sending any request itself.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.view.View;

// step1：点击后进行信息验证
class Step1ValidateClickListener implements View.OnClickListener {
    final ModifyMobileStep1Activity activity;

    Step1ValidateClickListener(ModifyMobileStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validator.validate();
    }
}
