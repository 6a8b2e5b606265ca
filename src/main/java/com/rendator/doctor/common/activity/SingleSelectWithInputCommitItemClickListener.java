/*
 * Commits a tapped row. Its text goes into filterText and, under the input's key, into a copy of
 * the base JSON, which is sent to urls.get(1). The result callback finishes the screen on a true
 * reply.
 */
package com.rendator.doctor.common.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class SingleSelectWithInputCommitItemClickListener implements AdapterView.OnItemClickListener {
    final SingleSelectWithInputCommitAct activity;

    SingleSelectWithInputCommitItemClickListener(SingleSelectWithInputCommitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Overwritten so the result callback returns the tapped text. The edit box itself is not
        // changed.
        activity.filterText = (String) ((Adapter) parent
                .getAdapter()).getItem(position);
        JSONObject jsonObject;
        try {
            // Parsing a new object each time keeps jsonString reusable if the commit is retried.
            jsonObject = new JSONObject(activity.jsonString);
            jsonObject.put(activity.inputItem.getKey(), activity.filterText);
            activity.requester.sendJsonRequest(jsonObject, activity.urls.get(1),
                    new SingleSelectWithInputCommitResultCallback(activity));
        } catch (JSONException e) {
            // If jsonString is not valid JSON, nothing is sent and the screen stays open.
            e.printStackTrace();
        }
    }
}
