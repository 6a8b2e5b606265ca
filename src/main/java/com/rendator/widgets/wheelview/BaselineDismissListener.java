/*
 * Clears the follow-up period dialog's builder field whenever that dialog is dismissed, whichever
 * path closed it.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

class BaselineDismissListener implements DialogInterface.OnDismissListener {
    final FollowUpPeriodDialog followUpPeriodDialog;

    BaselineDismissListener(FollowUpPeriodDialog followUpPeriodDialog) {
        this.followUpPeriodDialog = followUpPeriodDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        followUpPeriodDialog.dialogBuilder = null;
    }
}
