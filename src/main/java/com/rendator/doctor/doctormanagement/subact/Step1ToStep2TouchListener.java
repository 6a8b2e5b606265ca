/*
 * Moves from step 1 to the name-search step when the touched view is pressed, forwarding the
 * main-screen flag with code 103 when present.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Step1 to Step2 的触摸事件监听
 */
class Step1ToStep2TouchListener implements View.OnTouchListener {

    final AddDoctorStep1Activity activity;

    Step1ToStep2TouchListener(AddDoctorStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting on ACTION_DOWN opens the search screen as soon as the finger goes down rather
        // than on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Intent intent1 = new Intent(activity, AddDoctorStep2Activity.class);
            if (activity.getIntent().getBooleanExtra("addDoctorFromMainActivity",
                    false)) {
                intent1.putExtra("addDoctorFromMainActivity", true);
                activity.startActivityForResult(intent1, 103);
            } else {
                activity.startActivity(intent1);
            }
        }
        // Returning true consumes every event, so the view gets no click handling of its own. Only
        // ACTION_DOWN opens the screen, so one gesture starts it once.
        return true;
    }
}
