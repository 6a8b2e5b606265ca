/*
 * Converts the JSON reply of the inviter search into a SearchInviterResponseModel for the caller's
 * callback.
 */
package com.rendator.doctor.account.register.flow;

import com.android.volley.Response;
import com.rendator.doctor.account.register.model.SearchInviterResponseModel;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class SearchInviterListener implements Response.Listener<JSONObject> {
    private final ResponseCallback callback;

    SearchInviterListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The JSON object is turned back into a string because parseResult takes text together
        // with the target class.
        SearchInviterResponseModel responseModel = new ResultParser<SearchInviterResponseModel>().parseResult(response.toString(), SearchInviterResponseModel.class);
        // When parsing gives null, the caller hears of it through onFailure.
        if (responseModel != null) {
            // onSuccess receives the parsed model itself, so the caller can cast the Object back
            // to SearchInviterResponseModel.
            callback.onSuccess(responseModel);
        } else {
            callback.onFailure("");
        }
    }
}
