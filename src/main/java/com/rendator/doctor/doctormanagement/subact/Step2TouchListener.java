/*
 * Hides the keyboard whenever the attached view is touched. Returning false lets the view still
 * handle the touch itself, such as scrolling or clicks.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.view.MotionEvent;
import android.view.View;

/**
 * Step2 触摸事件监听
 */
class Step2TouchListener implements View.OnTouchListener {

    final AddDoctorStep2Activity activity;

    Step2TouchListener(AddDoctorStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }

}
