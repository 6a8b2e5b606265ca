/*
 * Applies a confirmed coowner edit locally. After isSuccess accepts the reply, it notifies the
 * caller, replaces the stored coowner list for the template with the list from the request model,
 * and broadcasts an Intent with a fixed action through the service's context. A rejected reply
 * changes nothing and reports failure.
 */
package com.rendator.doctor.followup.form.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.model.ShareArchiveTemplateRequestModel;

import org.json.JSONObject;

class ShareEditListener implements Response.Listener {
    final FollowUpFormService service;
    private final ResponseCallback callback;
    private final ShareArchiveTemplateRequestModel model;

    ShareEditListener(FollowUpFormService service, ResponseCallback callback, ShareArchiveTemplateRequestModel model) {
        this.service = service;
        this.callback = callback;
        this.model = model;
    }

    public void handleResponse(JSONObject response) {
        if (new ResultParser().isSuccess(response.toString())) {
            // The caller is told of success before the store is updated, so code run inside
            // onSuccess still sees the old coowners.
            this.callback.onSuccess("");
            this.service.templateStore.replaceCoowners(this.model.getArchiveTemplateId(), this.model.getArchiveTemplateCoownerList());
            // Receivers registered for this action are told only after the store holds the new
            // list.
            this.service.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.archvie.template.followup.pull"));
            return;
        }
        this.callback.onFailure("");
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
