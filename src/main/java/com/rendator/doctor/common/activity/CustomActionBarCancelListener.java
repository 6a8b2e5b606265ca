/*
 * Dialog cancel listener that finishes the owning activity, so cancelling the dialog also leaves
 * the screen.
 */
package com.rendator.doctor.common.activity;

import android.content.DialogInterface;

class CustomActionBarCancelListener implements DialogInterface.OnCancelListener {
    final CustomActionBarActivity activity;

    CustomActionBarCancelListener(CustomActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
