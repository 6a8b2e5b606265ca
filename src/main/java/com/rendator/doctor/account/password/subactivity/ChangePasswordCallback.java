/*
 * Handles the server's answer to a password change. Both outcomes close the change page's progress
 * dialog, and a success also opens AccountSettingActivity and then calls
 * ActivityFinishUtil.finishAll.
 */
package com.rendator.doctor.account.password.subactivity;

import android.content.Intent;

import com.rendator.doctor.account.accountinfo.AccountSettingActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class ChangePasswordCallback extends ResponseCallback
{
    final ChangePasswordActivity activity;

    ChangePasswordCallback(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object returnObj)
    {
        activity.mfileLoadingProgress.dismiss();
        // 返回个人设置页面
        Intent homepageStartIntent = new Intent(activity.getApplicationContext(),
                AccountSettingActivity.class);
        activity.startActivity(homepageStartIntent);
        // Runs after startActivity, so the settings page has already been requested when finishAll
        // is invoked with the application context.
        ActivityFinishUtil.getInstance().finishAll(activity.getApplicationContext());
    }

    @Override
    public void onFailure(String reason)
    {
        activity.mfileLoadingProgress.dismiss();
    }
}
