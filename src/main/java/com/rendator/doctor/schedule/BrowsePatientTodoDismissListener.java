/*
 * Confirms deletion of a custom to-do. It starts the delete on the activity, then closes the
 * confirmation dialog if the activity holds one.
 */
package com.rendator.doctor.schedule;

import android.view.View;

class BrowsePatientTodoDismissListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoDismissListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteCustomTodo();
        if (activity.deleteConfirmDialog != null) {
            activity.deleteConfirmDialog.dismiss();
        }
    }
}
