/*
 * Posts the password-recovery and password-change requests through ApiRequest. Each method builds
 * a request model, posts it to a fixed path and passes two listeners: a response listener that
 * checks the result with isSuccessResponse and calls onSuccess or onFailure, and the caller's
 * ResponseCallback as the error listener. Only changePassword attaches the current uuid token; the
 * recovery calls are sent without one.
 */
package com.rendator.doctor.account.password.service;

import android.content.Context;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.common.model.CommonMobileValidateCodeModel;
import com.rendator.doctor.account.password.model.ChangePasswordRequestModel;
import com.rendator.doctor.account.password.model.ResetPasswdForFindBackRequestModel;
import com.rendator.doctor.account.password.model.ValidateCodeForPasswdFindBackRequestModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.common.util.ResultParser;

import org.json.JSONObject;

public class PasswordApi {
    private final Context context;

    public PasswordApi(Context context) {
        this.context = context;
    }

    /**
     * Shared by the three response listeners in this package; the JSON is turned back into text
     * and parsed by ResultParser.
     */
    final boolean isSuccessResponse(JSONObject response) {
        return new ResultParser<>().isSuccess(response.toString());
    }

    public void sendVerifyCode(CommonMobileValidateCodeModel codeModel, ResponseCallback listener) {
        // Only the mobile is taken from codeModel; the second argument is fixed at 0.
        ValidateCodeForPasswdFindBackRequestModel requestModel =
                new ValidateCodeForPasswdFindBackRequestModel(codeModel.getMobile(),
                        0);
        ApiRequest apiRequest = new ApiRequest(requestModel);
        apiRequest.post("user/doctor/password/forget/sendverifycode",
                new SendCodeResponseListener(this, listener), listener);
    }

    public void resetPassword(ResetPasswdForFindBackRequestModel requestModel,
                              ResponseCallback listener) {
        ApiRequest apiRequest = new ApiRequest(requestModel);
        apiRequest.post("user/doctor/password/forget/resetpassword",
                new ResetPasswordResponseListener(this, listener), listener);
    }

    public void changePassword(String oldPassword, String newPassword,
                               ResponseCallback listener) {
        ChangePasswordRequestModel requestModel =
                new ChangePasswordRequestModel(oldPassword, newPassword);
        // The token identifies the logged-in user; newPassword also goes to the response listener
        // so it can be stored on success.
        requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        ApiRequest apiRequest = new ApiRequest(requestModel);
        apiRequest.post("user/doctor/password/change",
                new ChangePasswordResponseListener(this, newPassword, listener),
                listener);
    }
}
