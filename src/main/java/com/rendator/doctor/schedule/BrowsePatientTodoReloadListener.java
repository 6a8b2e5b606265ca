package com.rendator.doctor.schedule;

import android.view.View;

class BrowsePatientTodoReloadListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoReloadListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteCustomTodo();
    }
}
