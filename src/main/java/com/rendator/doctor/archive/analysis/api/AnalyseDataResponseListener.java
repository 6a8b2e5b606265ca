/*
 * Handles a successful response to the analysis data query. The JSON is turned back into a string
 * and parsed by ResultParser into a list of AnalyseDataInfo, using a type token to keep the
 * element type. A parsed list goes to the callback's onSuccess; a null result goes to onFailure
 * with an empty message.
 */
package com.rendator.doctor.archive.analysis.api;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.analysis.model.AnalyseDataInfo;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class AnalyseDataResponseListener implements Response.Listener<JSONObject> {

    final AnalysisRequester owner;
    private final ResponseCallback callback;

    AnalyseDataResponseListener(AnalysisRequester owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final JSONObject response) {

        // The token subclass is needed because generic type arguments are erased at runtime; its
        // superclass keeps ArrayList<AnalyseDataInfo>.
        TypeToken<ArrayList<AnalyseDataInfo>> typeToken = new AnalyseDataTypeToken(
                this);
        ResultParser<ArrayList<AnalyseDataInfo>> resultParser = new ResultParser<>();
        ArrayList<AnalyseDataInfo> result = resultParser.parseResultAs(
                response.toString(),
                typeToken.getType());
        // A null parse result is reported as a failure rather than passed on.
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure("");
        }
    }
}
