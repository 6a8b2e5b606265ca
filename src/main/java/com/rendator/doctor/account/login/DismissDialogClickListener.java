/*
 * Cancel-button handler for the unregistered-mobile prompt; it only closes the dialog that
 * LoginTask stored in the activity's promptDialog field.
 */
package com.rendator.doctor.account.login;

import android.view.View;

// 手机号未注册所生成对话框的取消监听
class DismissDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;

    DismissDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
    }
}
