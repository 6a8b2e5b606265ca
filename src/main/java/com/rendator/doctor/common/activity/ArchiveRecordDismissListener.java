/*
 * Click handler that dismisses the chooserDialog held by the archive record activity and starts no
 * other action.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class ArchiveRecordDismissListener implements View.OnClickListener {
    final ArchiveRecordActivity activity;

    ArchiveRecordDismissListener(ArchiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooserDialog.dismiss();
    }
}
