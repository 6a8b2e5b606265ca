/*
 * Click handler that sends every click, from whichever view, to the activity's showCycleTab. It
 * keeps no state other than the activity.
 */
package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Switches the screen to the cycle tab.
 */
class AddPatientTodoCycleTabListener implements View.OnClickListener {
    final AddPatientTodoActivity activity;

    AddPatientTodoCycleTabListener(AddPatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCycleTab();
    }
}
