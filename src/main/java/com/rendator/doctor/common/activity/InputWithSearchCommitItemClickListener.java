/*
 * Item click handler that stores the tapped text as inputText. It then builds the request from the
 * activity's jsonString, puts that text under the input item's key, and posts it to the commit
 * URL.
 */
package com.rendator.doctor.common.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class InputWithSearchCommitItemClickListener implements AdapterView.OnItemClickListener {
    final InputWithSearchCommitActivity activity;

    InputWithSearchCommitItemClickListener (InputWithSearchCommitActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.inputText = (String) ((Adapter)adapterView.getAdapter()).getItem(position);

        JSONObject postData;
        try {
            // If jsonString does not parse as a JSON object, nothing is sent and the exception is
            // only printed.
            postData = new JSONObject(activity.jsonString);
            postData.put(activity.inputItem.getKey(), activity.inputText);
            // The reply is handled by a SearchCommitCallback bound to the same activity.
            activity.requester.sendJsonRequest(postData, activity.getCommitUrl(), new SearchCommitCallback(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
