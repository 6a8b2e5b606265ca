/*
 * Stores the loaded options and shows those that contain the current filterText, dismissing the
 * progress dialog on success or failure.
 */
package com.rendator.doctor.common.activity;

import java.util.ArrayList;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SingleSelectWithInputCommitDataCallback extends ResponseCallback {
    final SingleSelectWithInputCommitAct activity;

    SingleSelectWithInputCommitDataCallback(SingleSelectWithInputCommitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {

        activity.mfileLoadingProgress.dismiss();

        activity.allItems = (ArrayList<String>) object;

        ArrayList<String> filtered = new ArrayList<String>();
        for (int i = 0; i < activity.allItems.size(); i++) {
            // The match is a case-sensitive substring. For example, filter "an" keeps "Nanjing"
            // and drops "Anhui", while the adapter's highlight ignores case.
            if (activity.allItems.get(i).indexOf(activity.filterText) != -1) {
                filtered.add(activity.allItems.get(i));
            }
        }
        // Both branches show a fresh list. With no match, the list is empty.
        if (filtered.size() > 0) {
            activity.showList(filtered);
        } else {
            activity.showList(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.mfileLoadingProgress.dismiss();
    }
}
