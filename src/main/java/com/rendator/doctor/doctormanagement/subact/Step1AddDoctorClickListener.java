/*
 * Opens the add-from-phone-contacts screen from step 1. If step 1 was started with the
 * addDoctorFromMainActivity flag, the flag is forwarded and the screen is started for a result
 * with code 103. Otherwise it is started plainly.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.view.View;

/**
 * Step1 加好友监听
 */
class Step1AddDoctorClickListener implements View.OnClickListener {

    final AddDoctorStep1Activity activity;

    Step1AddDoctorClickListener(AddDoctorStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddDoctorFromLocalContactorActivity.class);
        if (activity.getIntent().getBooleanExtra("addDoctorFromMainActivity",
                false)) {
            intent.putExtra("addDoctorFromMainActivity", true);
            activity.startActivityForResult(intent, 103);

        } else {
            activity.startActivity(intent);
        }
    }
}
