/*
 * Handles the server's answer to a forgotten-password reset. Both outcomes close the progress
 * dialog, and a success also shows a toast, opens LoginActivity and then calls
 * ActivityFinishUtil.finishAll.
 */
package com.rendator.doctor.account.password.subactivity;

import android.content.Intent;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class FindBackStep2Callback extends ResponseCallback
{
    final FindBackPasswordStep2Activity activity;

    FindBackStep2Callback(FindBackPasswordStep2Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object returnObj)
    {
        activity.mfileLoadingProgress.dismiss();
        Toast.makeText(activity, activity.getString(R.string.password_reset_success),
                Toast.LENGTH_SHORT).show();

        // 返回登陆页面
        Intent mainActivityStartIntent = new Intent(activity,
                LoginActivity.class);
        activity.startActivity(mainActivityStartIntent);
        // Called after startActivity and with the application context, so the login page has
        // already been requested at this point.
        ActivityFinishUtil.getInstance().finishAll(activity.getApplicationContext());
    }

    @Override
    public void onFailure(String reason)
    {
        activity.mfileLoadingProgress.dismiss();
    }
}
