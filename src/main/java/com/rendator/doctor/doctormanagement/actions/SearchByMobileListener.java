/*
 * Handles the mobile-number search response by parsing the JSON twice. ResultParser maps it into
 * SearchFriendByMobileResponseModel, and Gson maps it into ResultData to read the status code.
 */
package com.rendator.doctor.doctormanagement.actions;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rendator.doctor.common.model.ResultData;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.SearchFriendByMobileResponseModel;

import org.json.JSONObject;

class SearchByMobileListener implements Response.Listener {
    final DoctorManager manager;
    private final ResponseCallback callback;

    SearchByMobileListener(DoctorManager manager2, ResponseCallback callback2) {
        this.manager = manager2;
        this.callback = callback2;
    }

    public void onSearchByMobileResponse(JSONObject response) {
        SearchFriendByMobileResponseModel model = (SearchFriendByMobileResponseModel) new
                ResultParser().parseResult(response.toString(),
                SearchFriendByMobileResponseModel.class);
        // The callback is reached only when statusCode is 0; for any other code neither onSuccess
        // nor onFailure is called here. With status 0, a null model goes to onFailure with an
        // empty message.
        if (new Gson().fromJson(response.toString(), ResultData.class).getStatusCode() == 0) {
            if (model == null) {
                this.callback.onFailure("");
            } else {
                this.callback.onSuccess(model);
            }
        }
    }

    @Override
    // com.android.volley.Response.Listener
    public void onResponse(Object jsonObject) {
        onSearchByMobileResponse((JSONObject) jsonObject);
    }
}
