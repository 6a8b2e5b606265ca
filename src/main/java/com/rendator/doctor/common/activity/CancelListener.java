package com.rendator.doctor.common.activity;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog finishes the list activity, as in CustomActionBarActivity.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final CustomActionBarListActivity activity;

    CancelListener(CustomActionBarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
