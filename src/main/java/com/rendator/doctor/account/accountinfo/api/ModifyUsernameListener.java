/*
 * Response listener for a username change: on a reply that AccountInfoApi.isSuccess accepts, it
 * copies the user name from the sent request model into the application's personal model, saves
 * that model, then calls onSuccess with an empty string.
 */
package com.rendator.doctor.account.accountinfo.api;

import com.android.volley.Response;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.ModifyMNumberRequestModel;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ModifyUsernameListener implements Response.Listener<JSONObject> {

    final AccountInfoApi api;
    private final ModifyMNumberRequestModel requestModel;
    private final ResponseCallback callback;

    ModifyUsernameListener(AccountInfoApi api, ModifyMNumberRequestModel requestModel, ResponseCallback callback) {
        this.api = api;
        this.requestModel = requestModel;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (api.isSuccess(response)) {
            PersonalModel personalModel = MFileApplication.getInstance().getPersonalModel();
            personalModel.setUserName(requestModel.getUserName());
            // Saving comes before onSuccess, so the callback runs only after the model has been
            // updated and passed to savePersonalInfo.
            MFileApplication.getInstance().savePersonalInfo(personalModel);
            callback.onSuccess("");
        }
    }
}
