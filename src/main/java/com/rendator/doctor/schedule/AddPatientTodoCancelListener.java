package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Forwards a click on the cancel control to the activity's cancel().
 */
class AddPatientTodoCancelListener implements View.OnClickListener {
    final AddPatientTodoActivity activity;

    AddPatientTodoCancelListener(AddPatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showOneTimeTab();
    }
}
