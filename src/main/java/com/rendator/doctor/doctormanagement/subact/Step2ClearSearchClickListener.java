/*
 * Empties the step 2 keyword box when the clear button is tapped. Setting the text fires the box's
 * text watchers as any edit does.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.View;

/**
 * Step2 清除搜索监听
 */
class Step2ClearSearchClickListener implements View.OnClickListener {

    final AddDoctorStep2Activity activity;

    Step2ClearSearchClickListener(AddDoctorStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keywordInput.setText("");
    }
}
