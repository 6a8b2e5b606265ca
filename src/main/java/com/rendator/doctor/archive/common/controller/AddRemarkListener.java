/*
 * Receives the server's reply to an add-remark request sent by ArchiveRecordController.addRemark.
 * It parses the JSON into an AddRemarkResponseModel. On success it stores the remark locally
 * through the controller's record DAO, together with the original request, and then reports the
 * model to the caller's callback.
 */
package com.rendator.doctor.archive.common.controller;

import com.android.volley.Response.Listener;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.archive.browse.model.AddRemarkResponseModel;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class AddRemarkListener implements Listener {

    private final AddRemarkRequestModel requestModel;

    private final ResponseCallback callback;

    final ArchiveRecordController controller;

    AddRemarkListener(ArchiveRecordController control, AddRemarkRequestModel requestModel, ResponseCallback callback) {
        super();
        controller = control;
        this.requestModel = requestModel;
        this.callback = callback;
    }

    public void handleResponse(JSONObject json) {
        ResultParser parser = new ResultParser();
        // A null parse result is reported as onFailure with an empty message, and nothing is
        // stored.
        AddRemarkResponseModel responseModel = (AddRemarkResponseModel) parser.parseResult(json.toString(), AddRemarkResponseModel.class);
        if (responseModel != null) {
            // Saved before onSuccess runs, so reads made from the callback already see the new
            // remark.
            controller.recordRepository.saveRemark(requestModel, responseModel);
            callback.onSuccess(responseModel);
        } else {
            callback.onFailure("");
        }
    }

    // onResponse 方法
    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException.
        handleResponse((JSONObject) response);
    }
}
