/*
 * Maps clicks on the four section views to tab indices: doctor_garden goes to 0, patient_records
 * to 1, follow_up to 2 and patient_schedule to 3. Any other view id is ignored.
 */
package com.rendator.doctor.patientmanagement;

import android.view.View;

import com.rendator.doctor.R;

class SectionClickListener implements View.OnClickListener {
    final PatientInfoActivity activity;

    SectionClickListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doctor_garden:
                activity.switchTab(0);
                break;
            case R.id.patient_records:
                activity.switchTab(1);
                break;
            // The schedule view maps to tab 3 and follow-up to tab 2, so the case order does not
            // match the index order.
            case R.id.patient_schedule:
                activity.switchTab(3);
                break;
            case R.id.follow_up:
                activity.switchTab(2);
                break;
        }
    }
}
