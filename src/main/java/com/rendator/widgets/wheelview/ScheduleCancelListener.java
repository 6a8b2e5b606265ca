/*
 * Asks the caller's listener to reset when the schedule dialog is cancelled rather than closed by
 * a button, then dismisses the dialog.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class ScheduleCancelListener implements DialogInterface.OnCancelListener {
    private final OnUnitChangedListener callback;

    ScheduleCancelListener(ScheduleDialog scheduleDialog, OnUnitChangedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onReset();
        dialog.dismiss();
    }
}
