/*
 * Parses the reply of an archive item query into a list of ArchiveTemplateItem and passes it to
 * the caller. There is no null check, so a failed parse still reaches onSuccess with null, and
 * onFailure is never called from here.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class ItemListListener implements Response.Listener {
    final FollowUpFormService service;
    private final ResponseCallback callback;

    ItemListListener(FollowUpFormService service, ResponseCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        // ItemListTypeToken supplies the generic element type that erasure would otherwise lose.
        TypeToken<ArrayList<ArchiveTemplateItem>> typeToken = new ItemListTypeToken(this);
        ResultParser parser = new ResultParser();
        this.callback.onSuccess(parser.parseResultAs(response.toString(), typeToken.getType()));
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
