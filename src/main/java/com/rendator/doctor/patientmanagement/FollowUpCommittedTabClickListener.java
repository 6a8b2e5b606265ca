/*
 * Tab click handler that keeps its FollowUpQuestionnaireListActivity and sends every click to
 * showCommitted. It ignores which view was tapped.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

/**
 * Switches the questionnaire list to the committed view.
 */
class FollowUpCommittedTabClickListener implements View.OnClickListener {
    /**
     * One listener per activity; it holds no state of its own.
     */
    final FollowUpQuestionnaireListActivity activity;

    FollowUpCommittedTabClickListener(FollowUpQuestionnaireListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCommitted();
    }
}
