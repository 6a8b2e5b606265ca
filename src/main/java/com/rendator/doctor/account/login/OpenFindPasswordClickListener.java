/*
 * Click handler for the forgot-password link that opens the first password-recovery step; the
 * login screen is not finished, so Back returns to it.
 */
package com.rendator.doctor.account.login;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.account.password.subactivity.FindBackPasswordStep1Activity;

// 打开找回密码页面的点击响应
class OpenFindPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenFindPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindBackPasswordStep1Activity.class);
        activity.startActivity(intent);
    }
}
