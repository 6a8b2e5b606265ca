/*
 * Click listener that closes the AlertDialog it was given; showCancelableDialog attaches it to
 * Cancel once the dialog exists.
 */
package com.rendator.doctor.common.util;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
