/*
 * Closes the delete-confirmation dialog without deleting anything. It reaches the dialog through
 * the activity held by the shared delete listener.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

class CancelDeletePlanListener implements View.OnClickListener {
    final DeletePlanClickListener deleteListener;

    CancelDeletePlanListener(DeletePlanClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view) {
        // The dialog field may still be null, so it is dismissed only when set.
        if (deleteListener.activity.deleteDialog != null) {
            deleteListener.activity.deleteDialog.dismiss();
        }
    }
}
