package com.rendator.doctor.patientmanagement;

import android.view.View;

/**
 * Calls addTodo on the activity, then closes the popup window.
 */
class BrowseAddTodoListener implements View.OnClickListener {
    final BrowsePatientActivity activity;

    BrowseAddTodoListener(BrowsePatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTodo();
        activity.popupWindow.dismiss();
    }
}
