/*
 * Turns a keyword-search response into a doctor list. onResponse casts the Volley payload to
 * JSONObject, ResultParser maps it to SearchFriendResponseModel, and the callback gets either the
 * model's doctor list or a failure.
 */
package com.rendator.doctor.doctormanagement.actions;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.SearchFriendResponseModel;

import org.json.JSONObject;

class SearchByKeywordListener implements Response.Listener {
    final DoctorManager manager;
    private final ResponseCallback callback;

    SearchByKeywordListener(DoctorManager manager2, ResponseCallback callback2) {
        this.manager = manager2;
        this.callback = callback2;
    }

    public void onSearchByKeywordResponse(JSONObject response) {
        SearchFriendResponseModel model = (SearchFriendResponseModel) new ResultParser().parseResult(response.toString(), SearchFriendResponseModel.class);
        // A null parse result goes to onFailure with an empty message; a non-null model passes its
        // doctor list to onSuccess.
        if (model != null) {
            this.callback.onSuccess(model.getDoctorList());
        } else {
            this.callback.onFailure("");
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object jsonObject) {
        onSearchByKeywordResponse((JSONObject) jsonObject);
    }
}
