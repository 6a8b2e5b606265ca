/*
 * Handles the delete action on a patient to-do. Custom to-dos go straight to a delete
 * confirmation, and all others first get a choice of delete options.
 */
package com.rendator.doctor.schedule;

import android.view.View;

class BrowsePatientTodoActionListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoActionListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.todo.isCustomTodo()) {
            activity.confirmDeleteTodo();
        } else {
            activity.showDeleteOptions();
        }
    }
}
