/*
 * Confirm-button handler for the unregistered-mobile prompt: it starts the first registration
 * step, then dismisses the prompt that LoginTask stored in the activity's promptDialog.
 */
package com.rendator.doctor.account.login;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.account.register.RegisterFirstStepActivity;

// 手机号未注册所生成对话框的确定监听
class RegisterDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, RegisterFirstStepActivity.class);
        activity.startActivity(i);
        activity.promptDialog.dismiss();
    }
}
