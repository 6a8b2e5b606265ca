/*
 * Response listener for an email reset: once AccountInfoApi.isSuccess accepts the reply, it stores
 * the request's new email in the application's personal model, saves that model, and reports
 * success with an empty string.
 */
package com.rendator.doctor.account.accountinfo.api;

import com.android.volley.Response;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.model.ResetEmailRequestModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ResetEmailListener implements Response.Listener<JSONObject> {
    final AccountInfoApi api;
    private final ResetEmailRequestModel requestModel;
    private final ResponseCallback callback;

    ResetEmailListener(AccountInfoApi api, ResetEmailRequestModel requestModel, ResponseCallback callback) {
        this.api = api;
        this.requestModel = requestModel;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (api.isSuccess(response)) {
            PersonalModel personalModel = MFileApplication.getInstance().getPersonalModel();
            // The email is taken from the request that was sent, so no value is parsed from the
            // reply.
            personalModel.setEmail(requestModel.getNewEmail());
            MFileApplication.getInstance().savePersonalInfo(personalModel);
            callback.onSuccess("");
        }
    }
}
