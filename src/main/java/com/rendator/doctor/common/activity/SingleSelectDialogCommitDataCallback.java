/*
 * Fills the commit dialog's list once its options arrive, or closes the dialog if loading fails.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

import java.util.ArrayList;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SingleSelectDialogCommitDataCallback extends ResponseCallback {
    final SingleSelectDialogCommitAct activity;

    SingleSelectDialogCommitDataCallback(SingleSelectDialogCommitAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The list container is shown only on success. The progress dialog is dismissed on both
        // paths.
        activity.listContainer.setVisibility(View.VISIBLE);
        activity.mfileLoadingProgress.dismiss();
        ArrayList<String> list = (ArrayList<String>) object;
        // No filter text is set, so rows appear without highlighting.
        ResidenceListAdapter adapter = new ResidenceListAdapter(activity,
                list);
        activity.listView.setAdapter(adapter);
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.mfileLoadingProgress.dismiss();
        activity.finish();
    }
}
