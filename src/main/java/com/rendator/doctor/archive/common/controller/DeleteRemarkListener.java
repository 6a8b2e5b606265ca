/*
 * Receives the server's reply to a delete-remark request from
 * ArchiveRecordController.deleteRemark. Only when the parser reports success does it delete the
 * remark locally by the request's remark id and call onSuccess with Boolean true. Otherwise it
 * calls onFailure with an empty message and leaves local data unchanged.
 */
package com.rendator.doctor.archive.common.controller;

import com.android.volley.Response.Listener;
import com.rendator.doctor.archive.browse.model.DeleteRemarkRequestModel;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class DeleteRemarkListener implements Listener {

    private final DeleteRemarkRequestModel req;

    private final ResponseCallback callback;

    final ArchiveRecordController controller;

    DeleteRemarkListener(ArchiveRecordController control, DeleteRemarkRequestModel requestModel,
            ResponseCallback callback) {
        super();
        controller = control;
        this.req = requestModel;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        ResultParser parser = new ResultParser();

        if (parser.isSuccess(response.toString())) {
            // Deleted before onSuccess runs, so reads made from the callback no longer see the
            // remark.
            controller.recordRepository.deleteRemarkById(req.getRemarkId());
            callback.onSuccess(Boolean.valueOf(true));
        } else {
            callback.onFailure("");
        }
    }

    @Override
    public void onResponse(Object jsonObject) {
        handleResponse((JSONObject) jsonObject);
    }
}
