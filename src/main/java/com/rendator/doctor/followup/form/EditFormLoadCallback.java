/*
 * On success, converts the loaded template into a record with transformToRecord and passes it to
 * EditFormActivity.showRecord. A null result is ignored, and failures go to ResponseCallback's own
 * handling.
 */
package com.rendator.doctor.followup.form;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class EditFormLoadCallback extends ResponseCallback {
    final EditFormActivity activity;

    EditFormLoadCallback(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null) {
            ArchiveTemplate archiveTemplate = (ArchiveTemplate) data;
            activity.showRecord(archiveTemplate.transformToRecord());
        }
    }
}
