package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

/**
 * Handles the server fallback of queryTemplateDetails. A parsed template is saved locally before
 * the caller is notified, so later lookups hit the store. An unparseable reply is reported as
 * failure.
 */
class TemplateByIdListener implements Response.Listener {
    final FollowUpFormService service;
    private final ResponseCallback callback;

    TemplateByIdListener(FollowUpFormService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        ArchiveTemplate parsed = (ArchiveTemplate) new ResultParser().parseResult(response.toString(), ArchiveTemplate.class);
        if (parsed != null) {
            this.service.templateStore.saveTemplate(parsed);
            this.callback.onSuccess(parsed);
        } else {
            this.callback.onFailure("");
        }
    }

    /**
     * Volley must deliver a JSONObject here. Anything else throws ClassCastException.
     */
    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
