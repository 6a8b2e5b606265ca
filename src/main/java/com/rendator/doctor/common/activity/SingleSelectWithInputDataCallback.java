/*
 * Stores the loaded options in allItems and shows the ones that contain filterText, hiding the
 * progress bar on either outcome.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

import java.util.ArrayList;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SingleSelectWithInputDataCallback extends ResponseCallback {
    final SingleSelectWithInputAct activity;

    SingleSelectWithInputDataCallback(SingleSelectWithInputAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.progressBar.setVisibility(View.GONE);


        activity.allItems = (ArrayList<String>) object;

        ArrayList<String> filtered = new ArrayList<String>();
        for (int i = 0; i < activity.allItems.size(); i++) {
            // filterText may hold the intent's default value. When it is empty, every item is
            // kept.
            if (activity.allItems.get(i).indexOf(activity.filterText) != -1) {
                filtered.add(activity.allItems.get(i));
            }
        }
        if (filtered.size() > 0) {
            activity.showList(filtered);
        } else {
            activity.showList(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure allItems stays null, so typing never filters and the list stays empty. Submit
        // still returns the typed text.
        activity.progressBar.setVisibility(View.GONE);
    }
}
