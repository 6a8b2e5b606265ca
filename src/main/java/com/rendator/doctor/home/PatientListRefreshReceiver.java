/*
 * Passes refresh broadcasts on to the patient list fragment. Both patient actions reload the
 * patient list, and the remark action refreshes only the new-remark tip; other actions are
 * ignored.
 */
package com.rendator.doctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PatientListRefreshReceiver extends BroadcastReceiver {
    final PatientListFragment fragment;

    PatientListRefreshReceiver(PatientListFragment patientListFragment) {
        this.fragment = patientListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.rendator.doctor.patient.refresh")) {
            fragment.refreshPatients();
        } else if (action.equals("com.rendator.doctor.archive.record.remark.refresh")) {
            fragment.refreshRemarkTip();
        } else if (action.equals("com.rendator.doctor.patient.dynamic.refresh")) {
            fragment.refreshPatients();
        }
    }
}
