/*
 * Click handler that sends every click, from any view, to the activity's showOneTimeTab. It keeps
 * no state except the activity it calls.
 */
package com.rendator.doctor.schedule;

import android.view.View;

/**
 * Switches the screen to the one-time tab.
 */
class AddPatientTodoOneTimeTabListener implements View.OnClickListener {
    final AddPatientTodoActivity activity;

    AddPatientTodoOneTimeTabListener(AddPatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showOneTimeTab();
    }
}
