/*
 * Handles "later" on the optional upgrade dialog. It closes the dialog and stores the current time
 * as the last prompt, so showUpgradeIfDue waits three days before asking again. It then continues
 * the app flow.
 */
package com.rendator.doctor.product.update;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class LaterClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final UpdateManager manager;
    private final Context context;

    LaterClickListener(UpdateManager manager, AlertDialog dialog, Context context) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.manager.saveUpgradePromptTime(this.context);
        this.manager.callback.onProceed();
    }
}
