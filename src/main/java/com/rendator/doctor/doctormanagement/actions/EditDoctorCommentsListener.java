/*
 * Handles the server's JSON reply to editing a doctor's comment name and comment info. On success
 * it writes the user id, comment name and comment info from the request model into the local DAO
 * and calls onSuccess with an empty string. Otherwise it calls onFailure with an empty string.
 */
package com.rendator.doctor.doctormanagement.actions;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.EditDoctorCommentsRequestModel;

import org.json.JSONObject;

class EditDoctorCommentsListener implements Listener<JSONObject> {

    private final DoctorManager manager;
    private final ResponseCallback callback;
    private final EditDoctorCommentsRequestModel model;

    EditDoctorCommentsListener(DoctorManager manager, EditDoctorCommentsRequestModel model, ResponseCallback callback) {
        this.manager = manager;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<Object> result = new ResultParser<Object>();
        if (result.isSuccess(response.toString())) {
            // Local values change only after the server accepts the edit, so a rejected edit
            // leaves the stored comments as they were.
            manager.doctorDao.updateComments(model.getUserId(), model.getCommentName(), model.getCommentInfo());
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

}
