/*
 * Sends account-setting requests for the doctor: each public method posts a request model to its
 * own server path through ApiRequest, with a per-call listener that checks the JSON reply using
 * isSuccess. For mobile, email and username changes, the listener writes the new value into the
 * application's personal model before notifying the caller. Logout works apart from this: it
 * broadcasts a kill-all action and calls the server on a new thread.
 */
package com.rendator.doctor.account.accountinfo.api;

import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.GetEmailValidateCodeRequestModel;
import com.rendator.doctor.account.accountinfo.model.GetMobileValidateCodeRequestModel;
import com.rendator.doctor.account.accountinfo.model.ModifyMNumberRequestModel;
import com.rendator.doctor.account.accountinfo.model.ResetEmailRequestModel;
import com.rendator.doctor.account.accountinfo.model.ResetMobileRequestModel;
import com.rendator.doctor.account.common.model.CommonMobileValidateCodeModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.common.util.ResultParser;

import org.json.JSONObject;

public class AccountInfoApi {
    private final Context context;

    public AccountInfoApi(Context context) {
        this.context = context;
    }

    /**
     * Shared by the listeners in this package; a fresh ResultParser decides success from the
     * reply's string form.
     */
    final boolean isSuccess(JSONObject json) {
        ResultParser parser = new ResultParser<String>();
        return parser.isSuccess(json.toString());
    }

    public void logout() {
        // The token is read before the broadcast and handed to the runnable, so the background
        // call uses the token current at this moment.
        UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
        context.sendBroadcast(new Intent().setAction("com.rendator.doctor.service.killallforlogout"));
        new Thread(new LogoutRunnable(this, uuidToken)).start();
    }

    public void sendEmailCode(GetEmailValidateCodeRequestModel requestModel, final ResponseCallback callback) {
        new ApiRequest(requestModel).post(
                "user/doctor/email/bind/sendverifycode",
                new EmailCodeListener(this, callback),
                callback);
    }

    public void modifyUsername(ModifyMNumberRequestModel requestModel, final ResponseCallback callback) {
        new ApiRequest(requestModel).post(
                "user/doctor/username/modify",
                new ModifyUsernameListener(this, requestModel, callback),
                callback);
    }

    public void resetEmail(ResetEmailRequestModel requestModel, final ResponseCallback callback) {
        new ApiRequest(requestModel).post(
                "user/doctor/email/bind/resetemail",
                new ResetEmailListener(this, requestModel, callback),
                callback);
    }

    public void resetMobile(CommonMobileValidateCodeModel commonModel, final ResponseCallback callback) {
        // Only the mobile and the code are copied into a new request model, which then gets the
        // session token; the original common model goes to the listener so its mobile can be saved
        // on success.
        ResetMobileRequestModel requestModel = new ResetMobileRequestModel(commonModel.getMobile(), commonModel.getValidateCode());
        requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        new ApiRequest(requestModel).post(
                "user/doctor/mobile/bind/resetmobile",
                new MobileResetListener(this, commonModel, callback),
                callback);
    }

    public void sendMobileCode(String mobile, final ResponseCallback callback) {
        // The request is built here from the bare number and the session token, unlike the email
        // and username methods, which take a ready model.
        GetMobileValidateCodeRequestModel requestModel = new GetMobileValidateCodeRequestModel();
        requestModel.setNewMobile(mobile);
        requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        new ApiRequest(requestModel).post(
                "user/doctor/mobile/bind/sendverifycode",
                new MobileCodeListener(this, callback),
                callback);
    }
}
