/*
 * Tab click handler that keeps its FollowUpQuestionnaireListActivity and sends every click to
 * showUncommitted. It ignores which view was tapped.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

/**
 * Switches the questionnaire list to the uncommitted view.
 */
class FollowUpUncommittedTabClickListener implements View.OnClickListener {
    /**
     * One listener per activity; it holds no state of its own.
     */
    final FollowUpQuestionnaireListActivity activity;

    FollowUpUncommittedTabClickListener(FollowUpQuestionnaireListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUncommitted();
    }
}
