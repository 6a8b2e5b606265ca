/*
 * Handles the registration reply. On success it copies the step-two mobile into the returned
 * profile, shows a success toast, passes the profile to onRegisterSuccess, and then dismisses the
 * loading dialog. On failure it dismisses the dialog and defers to the base handling.
 */
package com.rendator.doctor.account.register;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class SecondStepRegisterCallback extends ResponseCallback {
    final RegisterSecondStepActivity activity;

    SecondStepRegisterCallback(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        PersonalModel personalInfo = (PersonalModel) object;
        // Set here so that onRegisterSuccess can save the mobile to preferences.
        personalInfo.setMobile(activity.mobile);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.registry_success), Toast.LENGTH_SHORT).show();
        activity.onRegisterSuccess(personalInfo);
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String message) {
        activity.mfileLoadingProgress.dismiss();
        super.onFailure(message);
    }
}
