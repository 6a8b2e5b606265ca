/*
 * Handles the search-by-id response. The parsed SearchFriendByUuidResponseModel is converted into
 * a Doctor before it reaches the caller's callback, and onResponse is the Volley entry point that
 * delegates to onSearchByUuidResponse.
 */
package com.rendator.doctor.doctormanagement.actions;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.SearchFriendByUuidResponseModel;

import org.json.JSONObject;

class SearchByUuidListener implements Response.Listener {
    final DoctorManager manager;
    private final ResponseCallback callback;

    SearchByUuidListener(DoctorManager manager2, ResponseCallback callback2) {
        this.manager = manager2;
        this.callback = callback2;
    }

    /**
     * When parsing succeeds, onSuccess receives the Doctor built by convertToDoctor. When parsing
     * yields null, onFailure is called.
     */
    public void onSearchByUuidResponse(JSONObject response) {
        SearchFriendByUuidResponseModel searchFriendByUuidResponseModelMSG = (SearchFriendByUuidResponseModel) new ResultParser().parseResult(response.toString(), SearchFriendByUuidResponseModel.class);
        if (searchFriendByUuidResponseModelMSG != null) {
            this.callback.onSuccess(searchFriendByUuidResponseModelMSG.convertToDoctor());
        } else {
            this.callback.onFailure("");
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object jsonObject) {
        // The payload is cast to JSONObject without a check, so any other type throws
        // ClassCastException here.
        onSearchByUuidResponse((JSONObject) jsonObject);
    }
}
