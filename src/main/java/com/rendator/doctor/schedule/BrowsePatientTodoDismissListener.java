package com.rendator.doctor.schedule;

import android.view.View;

class BrowsePatientTodoDismissListener implements View.OnClickListener {
    final BrowsePatientTodoActivity activity;

    BrowsePatientTodoDismissListener(BrowsePatientTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadTodo();
        // The dialog may not exist, so it is dismissed only when set.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
