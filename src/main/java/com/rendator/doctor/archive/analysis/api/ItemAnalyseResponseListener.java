/*
 * Handles a successful response to the possible-items query. The JSON is parsed by ResultParser
 * into a list of ItemAnalyseInfo, with a type token carrying the generic element type. A parsed
 * list goes to the callback's onSuccess; a null result becomes onFailure with an empty message.
 */
package com.rendator.doctor.archive.analysis.api;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class ItemAnalyseResponseListener implements Response.Listener<JSONObject> {

    final AnalysisRequester owner;
    private final ResponseCallback callback;

    ItemAnalyseResponseListener(AnalysisRequester owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final JSONObject response) {

        TypeToken<ArrayList<ItemAnalyseInfo>> typeToken = new ItemAnalyseTypeToken(
                this);
        ResultParser<ArrayList<ItemAnalyseInfo>> resultParser = new ResultParser<ArrayList<ItemAnalyseInfo>>();
        ArrayList<ItemAnalyseInfo> result = resultParser.parseResultAs(
                response.toString(),
                typeToken.getType());
        // Only a non-null list counts as success; a null parse result is reported as a failure.
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure("");
        }
    }
}
