/*
 * Clears the schedule dialog's builder field on dismissal, which lets the next showDialog call
 * build and show a new dialog.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

class ScheduleDismissListener implements DialogInterface.OnDismissListener {
    final ScheduleDialog scheduleDialog;

    ScheduleDismissListener(ScheduleDialog scheduleDialog) {
        this.scheduleDialog = scheduleDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        scheduleDialog.dialogBuilder = null;
    }
}
