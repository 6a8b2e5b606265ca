/*
 * Clears the owner's builder when the five-minute schedule dialog is dismissed, so the next
 * showScheduleFiveMinDialog call can build a new dialog.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

class FiveMinDismissListener implements DialogInterface.OnDismissListener {
    final ScheduleFiveMinDialog owner;

    FiveMinDismissListener(ScheduleFiveMinDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialogBuilder = null;
    }
}
