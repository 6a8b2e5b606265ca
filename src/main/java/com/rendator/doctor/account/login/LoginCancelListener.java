/*
 * Runs when the login progress dialog is cancelled: it stops DataLoadService through the
 * application context and cancels the activity's LoginTask unless it was cancelled already.
 */
package com.rendator.doctor.account.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.rendator.doctor.DataLoadService;
import com.rendator.doctor.MFileApplication;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MFileApplication.getInstance().stopService(
                new Intent(MFileApplication.getInstance(), DataLoadService.class));
        if (!activity.loginTask.isCancelled()) {
            activity.loginTask.cancel(true);
        }
    }
}
