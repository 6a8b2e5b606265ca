package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Forwards a click on the submit control to the activity's submit().
 */
class AddPatientTodoSubmitListener implements View.OnClickListener {
    final AddPatientTodoActivity activity;

    AddPatientTodoSubmitListener(AddPatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCycleTab();
    }
}
