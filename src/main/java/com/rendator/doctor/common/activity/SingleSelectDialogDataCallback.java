/*
 * Fills the select dialog's list with the loaded options, shows the container and dismisses the
 * progress dialog. On failure it dismisses the progress dialog and finishes the screen.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

import java.util.ArrayList;

import com.rendator.doctor.common.util.callback.ResponseCallback;

class SingleSelectDialogDataCallback extends ResponseCallback {
    final SingleSelectDialogAct activity;

    SingleSelectDialogDataCallback(SingleSelectDialogAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.listContainer.setVisibility(View.VISIBLE);
        activity.mfileLoadingProgress.dismiss();
        ArrayList<String> list = (ArrayList<String>) object;
        // Each success builds a new adapter with no filter, so no row is highlighted.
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
