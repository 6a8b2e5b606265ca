/*
 * Handles "later" on the forced-upgrade dialog. It closes the dialog, shows the force-upgrade
 * toast, marks the manager as forced and continues the app flow through the proceed callback.
 * Unlike the ordinary later button, it saves no prompt time.
 */
package com.rendator.doctor.product.update;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;

class ForceLaterClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final UpdateManager manager;
    private final Context context;

    ForceLaterClickListener(UpdateManager manager, AlertDialog dialog, Context context) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Toast.makeText(MFileApplication.getInstance(), this.context.getString(R.string.force_upgrade_toast), Toast.LENGTH_SHORT).show();
        this.manager.setForced(true);
        this.manager.callback.onProceed();
    }
}
