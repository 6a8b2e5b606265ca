package com.rendator.doctor.patientmanagement;

import android.view.View;

/**
 * Switches the questionnaire list to the uncommitted view.
 */
class FollowUpRefreshClickListener implements View.OnClickListener {
    final FollowUpQuestionnaireListActivity activity;

    FollowUpRefreshClickListener(FollowUpQuestionnaireListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUncommitted();
    }
}
