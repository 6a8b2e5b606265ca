package com.rendator.doctor.archive.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a record refresh broadcast, reloads the records from the first page.
 */
class ClinicalRecordRefreshReceiver extends BroadcastReceiver {
    final DoctorClinicalArchiveRecordActivity activity;

    ClinicalRecordRefreshReceiver(DoctorClinicalArchiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshRecords();
    }
}
