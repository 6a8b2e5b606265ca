/*
 * Handles the reply to creating a template. The reply is parsed into an ArchiveTemplate, saved to
 * the local store, and then returned to the caller. A null parse reports failure and saves
 * nothing.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class TemplateAddListener implements Response.Listener {
    final FollowUpFormService service;
    private final ResponseCallback callback;

    TemplateAddListener(FollowUpFormService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        ArchiveTemplate parsed = (ArchiveTemplate) new ResultParser().parseResult(response.toString(), ArchiveTemplate.class);
        if (parsed != null) {
            // Saving before onSuccess means the caller can read the new template back from the
            // store, for example through getTemplate with its id.
            this.service.templateStore.saveTemplate(parsed);
            this.callback.onSuccess(parsed);
            return;
        }
        this.callback.onFailure("");
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
