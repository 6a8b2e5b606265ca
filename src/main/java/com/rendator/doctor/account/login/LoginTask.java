/*
 * Sends the login request off the main thread and reacts to the result on it. doLogin calls
 * ServerApi.loginUser; for a profile with a uuid token it saves the profile, the token and the
 * encoded password in the application, broadcasts the kill-all action and starts the chat and
 * defend services. onLoginResult dismisses the loading dialog, then either opens the data-loading
 * or the main screen, or reports the failure from ServerApi's last error fields.
 */
package com.rendator.doctor.account.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.rendator.doctor.DataLoadActivity;
import com.rendator.doctor.DefendService;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.OpenFireService;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.home.MainActivity;

// 登陆任务请求服务器
class LoginTask extends AsyncTask<LoginModel, Void, Boolean> {
    final LoginActivity activity;
    /**
     * Already encoded by LoginActivity; saved together with the token on success.
     */
    private final String password;

    LoginTask(LoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    protected Boolean doInBackground(LoginModel... params) {
        return doLogin(params);
    }

    @Override
    protected void onPostExecute(Boolean isLoginSucceeded) {
        onLoginResult(isLoginSucceeded);
    }

    protected Boolean doLogin(LoginModel... params) {
        // Only the first model is read; LoginActivity passes exactly one.
        LoginModel loginForm = params[0];
        PersonalModel personalModel = ServerApi.loginUser(loginForm);
        // A null result or a profile without a token counts as a failure and returns false.
        if (personalModel != null && personalModel.uuidTokenIsNotEmpty()) {
            UuidToken uuidToken = new UuidToken(personalModel);
            if (uuidToken != null) {
                // Profile and token are stored before any service is started.
                MFileApplication.getInstance().savePersonalInfo(personalModel);
                MFileApplication.getInstance().saveUuidTokenAndPassword(uuidToken, password);
                activity.sendBroadcast(new Intent()
                        .setAction("com.rendator.doctor.service.killall"));
                MFileApplication.getInstance().startService(
                        new Intent(MFileApplication.getInstance(), OpenFireService.class));
                MFileApplication.getInstance().startService(
                        new Intent(MFileApplication.getInstance(), DefendService.class));
                return true;
            }
        }
        return false;
    }

    protected void onLoginResult(Boolean isLoginSucceeded) {
        // Dismissed in both outcomes, before any screen change or error message.
        activity.loadingDialog.dismiss();
        if (isLoginSucceeded) {
            // Per-user flag kept in a preferences file named after the account's uuid; a missing
            // flag defaults to true, so the first login of an account on this device goes to
            // DataLoadActivity.
            SharedPreferences settings = activity.getSharedPreferences(MFileApplication.getInstance()
                    .getUuidToken().getUuid(), Context.MODE_PRIVATE);
            Boolean needLoadingFlag = settings.getBoolean("needLoadingFlag", true);
            if (needLoadingFlag) {
                Intent i = new Intent(activity, DataLoadActivity.class);
                activity.startActivity(i);
                // Both branches finish the login screen so Back does not return to it.
                activity.finish();
            }
            else {
                Intent i = new Intent(activity, MainActivity.class);
                activity.startActivity(i);
                activity.finish();
            }
        }
        else {
            // Error code "1" from the last ServerApi call is handled as an unknown mobile,
            // offering retry or registration; any other code, including null, shows the server's
            // error text instead.
            if (TextUtils.equals(ServerApi.lastErrorCode, "1")) {
                // Stored in promptDialog so the listeners of both buttons can dismiss it.
                activity.promptDialog =
                        DialogUtils
                                .showTitledTwoButtonDialog(
                                        activity,
                                        activity.getString(R.string.prompt),
                                        activity.getString(R.string.msg_of_user_not_exist_dialog),
                                        activity.getString(R.string.input_repeat),
                                        activity.getString(R.string.goto_register),
                                        new DismissDialogClickListener(activity),
                                        new RegisterDialogClickListener(
                                                activity));
            }
            else {
                Toast.makeText(activity, ServerApi.lastErrorInfo, Toast.LENGTH_LONG).show();
            }
        }
    }
}
