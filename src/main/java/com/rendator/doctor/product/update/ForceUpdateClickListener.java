/*
 * Button handler for the forced-update dialog. It dismisses that dialog first and then asks
 * UpdateManager to show its progress dialog, so the two are never both open.
 */
package com.rendator.doctor.product.update;

import android.app.AlertDialog;
import android.view.View;

class ForceUpdateClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final UpdateManager manager;

    ForceUpdateClickListener(UpdateManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.manager.showProgressDialog();
    }
}
