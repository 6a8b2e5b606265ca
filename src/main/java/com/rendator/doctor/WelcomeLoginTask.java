/*
 * Checks a saved token with the server on a background thread, then on the UI thread opens
 * MainActivity or LoginActivity and closes the welcome screen. A valid token saves the returned
 * doctor profile and broadcasts a kill-all for running services. It then starts OpenFireService
 * and DefendService.
 */
package com.rendator.doctor;

import android.content.Intent;
import android.os.AsyncTask;

import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.home.MainActivity;

/**
 * 获取用户信息
 */
class WelcomeLoginTask extends AsyncTask<UuidToken, Void, Boolean> {
    final WelcomeActivity activity;

    WelcomeLoginTask(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(UuidToken... params) {
        // Only the first token is read, so execute must be given at least one argument.
        UuidToken token = params[0];
        PersonalModel doctor = ServerApi.checkToken(token);
        if (doctor != null) {
            MFileApplication.getInstance().savePersonalInfo(doctor);
            // 用户信息设置成功后，再启动OpenFireService连接
            activity.sendBroadcast(new Intent().setAction("com.rendator.doctor.service.killall"));
            MFileApplication.getInstance().startService(new Intent(MFileApplication.getInstance(), OpenFireService.class));
            MFileApplication.getInstance().startService(new Intent(MFileApplication.getInstance(), DefendService.class));
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoginResult(result);
    }

    protected void onLoginResult(Boolean result) {
        // result is unboxed here. doInBackground only ever returns true or false, never null.
        if (result) {
            Intent intent = new Intent(activity, MainActivity.class);
            // fromPage为1时继续传给MainActivity
            if (activity.fromPage == 1) {
                intent.putExtra("fromPage", 1);
            }
            activity.startActivity(intent);

        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // finish runs on both paths, so the welcome screen does not stay beneath the next screen.
        activity.finish();
    }
}
