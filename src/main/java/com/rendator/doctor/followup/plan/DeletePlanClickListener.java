/*
 * Opens a two-button confirmation before deleting a plan and keeps the dialog on the activity. The
 * confirm and cancel listeners are both built around this listener and reach that field to dismiss
 * it.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class DeletePlanClickListener implements View.OnClickListener {
    final EditFollowUpPlanActivity activity;

    DeletePlanClickListener(EditFollowUpPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog = DialogUtils.showTwoButtonDialog(
                activity,
                activity.getString(R.string.confirm_delete_plan),
                new ConfirmDeletePlanListener(this),
                new CancelDeletePlanListener(this)
        );
    }
}
