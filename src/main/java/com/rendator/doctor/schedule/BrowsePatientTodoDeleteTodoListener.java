/*
 * Click handler that calls the browse activity's deleteCustomTodo on every click. It ignores the
 * clicked view.
 */
package com.rendator.doctor.schedule;

import android.view.View;

class BrowsePatientTodoDeleteTodoListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoDeleteTodoListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteCustomTodo();
    }
}
