/*
 * Negative-button handler for the download progress dialog: it closes the dialog and sets the
 * manager's cancelled flag, which the download loop checks after each chunk.
 */
package com.rendator.doctor.product.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    CancelClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.manager.cancelled = true;
    }
}
