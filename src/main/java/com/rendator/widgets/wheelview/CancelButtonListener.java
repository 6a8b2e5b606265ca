/*
 * Handles the schedule dialog's cancel button by notifying the caller's listener of a reset and
 * then closing the dialog; no date is reported.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class CancelButtonListener implements DialogInterface.OnClickListener {
    private final OnUnitChangedListener callback;

    CancelButtonListener(ScheduleDialog scheduleDialog, OnUnitChangedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onReset();
        dialog.dismiss();
    }
}
