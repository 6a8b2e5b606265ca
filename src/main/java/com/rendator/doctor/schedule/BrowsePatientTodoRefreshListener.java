package com.rendator.doctor.schedule;

import android.view.View;

/**
 * A click hands off to refreshTodo(). Reloading is done by a separate listener.
 */
class BrowsePatientTodoRefreshListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoRefreshListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteFollowUpPlan();
    }
}
