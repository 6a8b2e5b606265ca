/*
 * Handles the server reply to an edit of a shared template's coowners. The reply is parsed as a
 * list of strings, and only whether that parse gives a non-null result decides the outcome. On
 * success, the coowners of the template captured at construction are saved to the service's local
 * template store, and then the caller gets true. Otherwise failure is reported.
 */
package com.rendator.doctor.followup.form.service;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class CoownerEditListener implements Response.Listener {
    final FollowUpFormService service;
    private final ArchiveTemplate template;
    private final ResponseCallback callback;

    CoownerEditListener(FollowUpFormService service, ArchiveTemplate template, ResponseCallback callback) {
        this.service = service;
        this.template = template;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        // StringListTypeToken carries the ArrayList<String> type so ResultParser can deserialize
        // the generic list.
        TypeToken<ArrayList<String>> typeToken = new StringListTypeToken(this);
        ArrayList strings = (ArrayList) new ResultParser().parseResultAs(response.toString(), typeToken.getType());
        if (strings != null) {
            // The local save runs before onSuccess, so the caller already sees the store updated.
            this.service.templateStore.saveCoowners(this.template);
            this.callback.onSuccess(Boolean.valueOf(true));
        } else {
            this.callback.onFailure("");
        }
    }

    @Override
    public void onResponse(Object obj) {
        // Volley delivers the response as Object, and the cast requires it to be a JSONObject.
        handleResponse((JSONObject) obj);
    }
}
