/*
 * Commits a tapped option to the server. The item text is put under the input's key in a copy of
 * the activity's base JSON and sent to the second URL. SingleSelectDialogCommitResultCallback
 * handles the reply.
 */
package com.rendator.doctor.common.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class SingleSelectDialogCommitItemClickListener implements
        AdapterView.OnItemClickListener {
    final SingleSelectDialogCommitAct activity;

    SingleSelectDialogCommitItemClickListener(SingleSelectDialogCommitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Stored on the activity because the result callback reads extra to return it.
        activity.extra = (String) ((Adapter) parent
                .getAdapter()).getItem(position);
        JSONObject jsonObject;
        try {
            // Parsed fresh on every tap, so jsonString itself stays the same between taps.
            jsonObject = new JSONObject(activity.jsonString);

            jsonObject.put(activity.inputItem.getKey(), activity.extra);
            activity.requester.sendJsonRequest(jsonObject, activity.urls.get(1),
                    new SingleSelectDialogCommitResultCallback(activity));
        } catch (JSONException e) {
            // If jsonString is not valid JSON, nothing is sent and the dialog stays open.
            e.printStackTrace();
        }
    }
}
