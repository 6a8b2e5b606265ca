/*
 * Receives a template for preview. On success it converts the template into a record with
 * transformToRecord, stores it on the activity and shows it. On failure it closes the loading
 * dialog and reveals the retry view.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class PreviewTemplateCallback extends ResponseCallback {

    final PreviewFormActivity activity;

    PreviewTemplateCallback(PreviewFormActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(Object obj) {
        ArchiveTemplate template = (ArchiveTemplate)obj;
        activity.archiveRecord = template.transformToRecord();
        activity.showRecordView();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.mfileLoadingProgress.dismiss();
        activity.queryFailureRefresh.setVisibility(View.VISIBLE);
    }
	
}
