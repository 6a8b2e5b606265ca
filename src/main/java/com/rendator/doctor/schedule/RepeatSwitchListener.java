package com.rendator.doctor.schedule;

import android.view.View;
import android.widget.CompoundButton;

class RepeatSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CreateOrEditPatientTodoActivity activity;

    RepeatSwitchListener(CreateOrEditPatientTodoActivity createOrEditPatientTodoActivity) {
        activity = createOrEditPatientTodoActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the base date and cycle rows and hides the one-off time row; unchecked
        // does the reverse, so exactly one of the two modes is visible.
        if (isChecked) {

            activity.todoTimeLayout.setVisibility(View.GONE);
            activity.baseDateLayout.setVisibility(View.VISIBLE);
            activity.cycleTimeLayout.setVisibility(View.VISIBLE);
        } else {
            activity.todoTimeLayout.setVisibility(View.VISIBLE);
            activity.baseDateLayout.setVisibility(View.GONE);
            activity.cycleTimeLayout.setVisibility(View.GONE);
        }
    }
}
