/*
 * Handles the server reply to a password change. On success it copies the new password into the
 * application's personal model, saves that profile, saves the current uuid token again with the
 * new password, and reports success; otherwise it reports failure. Both callbacks receive an empty
 * string.
 */
package com.rendator.doctor.account.password.service;

import com.android.volley.Response;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class ChangePasswordResponseListener implements Response.Listener<JSONObject> {
    final PasswordApi api;
    /**
     * The new password exactly as given to PasswordApi.changePassword.
     */
    private final String password;
    private final ResponseCallback listener;

    ChangePasswordResponseListener(PasswordApi api, String password,
                                   ResponseCallback listener) {
        this.api = api;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Success is judged by ResultParser on the response text, as in the other password
        // listeners.
        if (api.isSuccessResponse(response)) {
            PersonalModel personalModel = MFileApplication.getInstance().getPersonalModel();
            personalModel.setPassword(password);
            MFileApplication.getInstance().savePersonalInfo(personalModel);
            // the chat login reads the hash from here
            MFileApplication.getInstance().saveUuidTokenAndPassword(MFileApplication.getInstance().getUuidToken(), password);
            listener.onSuccess("");
        }
        else {
            listener.onFailure("");
        }
    }
}
