/*
 * Opens the create-or-edit screen with the current to-do in the "model" extra. The screen is
 * started for a result with request code 0, so the browse activity is told when it returns.
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;

class BrowsePatientTodoEditListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoEditListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CreateOrEditPatientTodoActivity.class);
        intent.putExtra("model", activity.todo);
        activity.startActivityForResult(intent, 0);
    }
}
