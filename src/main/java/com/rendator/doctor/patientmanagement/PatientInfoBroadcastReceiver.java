package com.rendator.doctor.patientmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PatientInfoBroadcastReceiver extends BroadcastReceiver {
    final PatientInfoActivity activity;

    PatientInfoBroadcastReceiver(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() must be non-null here, or equals throws. The two checks run independently of
        // each other.
        if (intent.getAction().equals("com.rendator.doctor.archive.record.refresh")) {
            if (activity.currentTab == 1) {
                activity.asyncRefreshRecords();
            } else {
                activity.refreshCourse();
            }
        }
        if (intent.getAction().equals("com.rendator.doctor.schedule.todo.refresh")) {
            if (activity.currentTab == 3) {
                activity.loadTodos();
            } else if (activity.currentTab == 2) {
                activity.refreshFollowUps();
            }
        }
    }
}
