/*
 * Handles the reply to deleting a template. When isSuccess accepts it, the template whose id the
 * request model carries is removed from the local store, and the caller gets true. A rejected
 * reply reports failure and keeps local data.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.model.DeleteFollowUpTableRequestModel;

import org.json.JSONObject;

class TemplateDeleteListener implements Response.Listener {
    final FollowUpFormService service;
    private final DeleteFollowUpTableRequestModel model;
    private final ResponseCallback callback;

    TemplateDeleteListener(FollowUpFormService service, DeleteFollowUpTableRequestModel model, ResponseCallback callback) {
        this.service = service;
        this.model = model;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        if (new ResultParser().isSuccess(response.toString())) {
            // The model's id goes through Long.valueOf into the Long the store takes. The local
            // delete waits for server confirmation so both sides stay in step.
            this.service.templateStore.deleteTemplateFully(Long.valueOf(this.model.getTemplateId()));
            this.callback.onSuccess(Boolean.valueOf(true));
        } else {
            this.callback.onFailure("");
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
