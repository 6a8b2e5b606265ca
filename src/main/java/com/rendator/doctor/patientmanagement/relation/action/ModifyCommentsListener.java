/*
 * Copies one edited patient field into the local store after the server accepts the change. The
 * column name and request JSON given at construction supply the column, its new value and the
 * patient id.
 */
package com.rendator.doctor.patientmanagement.relation.action;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyCommentsListener implements Response.Listener<JSONObject> {
    final PatientRelationManager outer;
    private final JSONObject requestModel;
    /**
     * Serves both as the JSON key read from requestModel and as the local column written, so the
     * two must match.
     */
    private final String tableColumn;
    private final ResponseCallback callback;

    ModifyCommentsListener(PatientRelationManager outer, JSONObject requestModel, String tableColumn, ResponseCallback callback) {
        this.outer = outer;
        this.requestModel = requestModel;
        this.tableColumn = tableColumn;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<String> parser = new ResultParser<>();
        boolean isSuccess = parser.isSuccess(response.toString());
        if (isSuccess) {
            try {
                // The value is turned into a string whatever its JSON type, so a number 5 is
                // stored as "5". If a key is missing, the exception skips the local write, but
                // onSuccess still runs because it sits outside the try.
                String tableColumnValue = String.valueOf(requestModel.get(tableColumn));
                String patientId = String.valueOf(requestModel.getString("patientId"));
                outer.patientDao.updateField(patientId,tableColumn,tableColumnValue);
            } catch (JSONException e) {
            }
            callback.onSuccess("");
        } else {
            callback.onFailure("");
        }
    }

}
