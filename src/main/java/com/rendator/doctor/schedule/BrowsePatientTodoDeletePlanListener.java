package com.rendator.doctor.schedule;

import android.view.View;

/**
 * "Delete all" option: deletes the follow-up plan this to-do belongs to.
 */
class BrowsePatientTodoDeletePlanListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoDeletePlanListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteFollowUpPlan();
    }
}
