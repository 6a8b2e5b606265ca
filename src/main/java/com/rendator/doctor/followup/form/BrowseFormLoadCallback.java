/*
 * Handles the form-template load for BrowseFormActivity. On success it stores the template, shows
 * the records and closes the loading dialog. On failure it closes the dialog and makes the refresh
 * view visible.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class BrowseFormLoadCallback extends ResponseCallback {
    final BrowseFormActivity activity;

    BrowseFormLoadCallback(BrowseFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // BrowseFormPreviewClickListener later reads this stored template and sends it to the
        // preview screen.
        activity.formTemplate = (ArchiveTemplate) data;
        activity.showRecords();
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.mfileLoadingProgress.dismiss();
        activity.queryFailureRefresh.setVisibility(View.VISIBLE);
    }
}
