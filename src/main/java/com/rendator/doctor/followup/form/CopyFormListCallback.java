/*
 * Hands the loaded template list to CopyFormStep1Activity.showTemplates. The cast is unchecked, so
 * a list holding other element types would only fail later, at the point where an element is read
 * as an ArchiveTemplate.
 */
package com.rendator.doctor.followup.form;

import java.util.List;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class CopyFormListCallback extends ResponseCallback {
    final CopyFormStep1Activity activity;

    CopyFormListCallback(CopyFormStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object res) {
        activity.showTemplates((List<ArchiveTemplate>) res);
    }
}
