/*
 * Closes the step 2 search screen when tapped, without setting a result.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;

/**
 * Step2 结束监听
 */
class Step2FinishClickListener implements View.OnClickListener {

    final AddDoctorStep2Activity activity;

    Step2FinishClickListener(AddDoctorStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
