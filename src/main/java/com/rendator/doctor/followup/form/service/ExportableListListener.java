/*
 * Parses the reply of the can-export query into a list of FollowUpFormCanExportListResponse and
 * hands that list to the caller. Only null is checked, so a null parse result is reported as
 * failure while an empty list still counts as success. Nothing is stored locally.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.model.FollowUpFormCanExportListResponse;

import java.util.ArrayList;

import org.json.JSONObject;

class ExportableListListener implements Response.Listener {
    final FollowUpFormService service;
    private final ResponseCallback callback;

    ExportableListListener(FollowUpFormService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        // A fresh ExportableListTypeToken is built per response, and its getType() gives Gson the
        // full ArrayList element type that a plain class literal loses to erasure.
        TypeToken<ArrayList<FollowUpFormCanExportListResponse>> typeToken = new ExportableListTypeToken(this);
        ArrayList followUpFormCanExportListResponses = (ArrayList) new ResultParser().parseResultAs(response.toString(), typeToken.getType());
        if (followUpFormCanExportListResponses != null) {
            this.callback.onSuccess(followUpFormCanExportListResponses);
        } else {
            this.callback.onFailure("");
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
