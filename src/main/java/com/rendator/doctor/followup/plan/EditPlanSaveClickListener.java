/*
 * Runs the activity's save and then dismisses the save dialog if one is open. The save is started
 * before the dialog closes.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;

class EditPlanSaveClickListener implements View.OnClickListener {
    final EditFollowUpPlanActivity activity;

    EditPlanSaveClickListener(EditFollowUpPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.savePlan();

        if (activity.saveDialog != null) {
            activity.saveDialog.dismiss();
        }
    }
}
