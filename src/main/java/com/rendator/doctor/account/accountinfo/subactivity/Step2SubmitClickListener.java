/*
 * Submit handler for step two: copies the trimmed verification code into the activity's model,
 * then asks the requester to reset the mobile, reporting to the activity's reset callback.
 */
package com.rendator.doctor.account.accountinfo.subactivity;

import android.view.View;

class Step2SubmitClickListener implements View.OnClickListener {
    final ModifyMobileStep2Activity activity;

    Step2SubmitClickListener(ModifyMobileStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateCodeModel.setValidateCode(activity.verifyCodeEditText.getText().toString().trim());
        activity.requester.resetMobile(activity.validateCodeModel, activity.resetCallback);
    }
}
