/*
 * Response listener for a mobile number reset: once AccountInfoApi.isSuccess accepts the reply, it
 * writes the requested mobile into the application's personal model, persists it, and only then
 * reports success to the caller.
 */
package com.rendator.doctor.account.accountinfo.api;

import com.android.volley.Response;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.common.model.CommonMobileValidateCodeModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class MobileResetListener implements Response.Listener<JSONObject> {
    final AccountInfoApi api;
    private final CommonMobileValidateCodeModel commonModel;
    private final ResponseCallback callback;

    MobileResetListener(AccountInfoApi api, CommonMobileValidateCodeModel commonModel, ResponseCallback callback) {
        this.api = api;
        this.commonModel = commonModel;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (api.isSuccess(response)) {
            PersonalModel personalModel = MFileApplication.getInstance().getPersonalModel();
            // The number comes from the request that was sent, not from the reply, so the stored
            // mobile is whatever the user submitted.
            personalModel.setMobile(commonModel.getMobile());
            MFileApplication.getInstance().savePersonalInfo(personalModel);
            callback.onSuccess("");
        }
    }
}
