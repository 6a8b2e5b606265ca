/*
 * Completes the removal of a template shared with the user. Once ResultParser.isSuccess accepts
 * the reply, the template is deleted from the local store by the archive template id in the
 * request model, and the caller gets true. A rejected reply leaves local data untouched and
 * reports failure.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.model.DeleteBeSharedFormRequestModel;

import org.json.JSONObject;

class ShareDeleteListener implements Response.Listener {
    final FollowUpFormService service;
    private final DeleteBeSharedFormRequestModel model;
    private final ResponseCallback callback;

    ShareDeleteListener(FollowUpFormService service, DeleteBeSharedFormRequestModel model, ResponseCallback callback) {
        this.service = service;
        this.model = model;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        if (new ResultParser().isSuccess(response.toString())) {
            // Deleting only after server success keeps the local store from dropping a template
            // the server still shares.
            this.service.templateStore.deleteTemplateFully(this.model.getArchiveTemplateId());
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
