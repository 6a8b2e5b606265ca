/*
 * Handles the reply to modifying a template. The raw JSON is printed to standard output, parsed
 * into an ArchiveTemplate, saved to the local store, and then handed to the caller. A null parse
 * reports failure and leaves the store as it was.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class TemplateModifyListener implements Response.Listener {
    final FollowUpFormService service;
    private final ResponseCallback callback;

    TemplateModifyListener(FollowUpFormService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        System.out.println(response.toString());
        ArchiveTemplate parsed = (ArchiveTemplate) new ResultParser().parseResult(response.toString(), ArchiveTemplate.class);
        if (parsed != null) {
            // Saving before onSuccess lets the caller read the modified template from the store
            // right away.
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
