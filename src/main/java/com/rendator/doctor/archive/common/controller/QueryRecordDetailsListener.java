/*
 * Turns the server's reply to a record-details query into a list of ArchiveRecord objects for
 * ArchiveRecordController.queryRecordDetails. The reply is parsed with the Type from
 * ArchiveRecordListTypeToken, each record converts its URL strings into local image beans, and the
 * list goes to onSuccess. A null parse result goes to onFailure with an empty message.
 */
package com.rendator.doctor.archive.common.controller;

import com.android.volley.Response.Listener;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class QueryRecordDetailsListener implements Listener {

    private final ResponseCallback callback;

    final ArchiveRecordController controller;

    QueryRecordDetailsListener(ArchiveRecordController control, ResponseCallback callback) {
        super();
        controller = control;
        this.callback = callback;
    }

    public void handleResponse(JSONObject jSONObject) {
        ResultParser resultParser = new ResultParser();
        // A new token is created for each reply; only its Type is used.
        Type type = (new ArchiveRecordListTypeToken(this)).getType();
        List<ArchiveRecord> archiveRecords = (List) resultParser.parseResultAs(jSONObject.toString(), type);
        if (archiveRecords != null) {
            // Converted before the callback, so receivers get records with image beans already
            // built. An empty list skips the loop and still counts as success.
            for (ArchiveRecord archiveRecord : archiveRecords)
                archiveRecord.tranformUrlStringToLocalImageBean();
            callback.onSuccess(archiveRecords);
        } else {
            callback.onFailure("");
        }
    }

    // onResponse 方法
    @Override
    public void onResponse(Object object) {
        // Assumes the request delivers a JSONObject; another type throws ClassCastException.
        handleResponse((JSONObject) object);
    }
}
