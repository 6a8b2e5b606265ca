package com.rendator.widgets.commom;

import android.content.DialogInterface;

/**
 * Cancelling the dialog closes the whole activity, not only the dialog.
 */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final CustomActionBarForMFileActivity activity;

    FinishOnCancelListener(CustomActionBarForMFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
