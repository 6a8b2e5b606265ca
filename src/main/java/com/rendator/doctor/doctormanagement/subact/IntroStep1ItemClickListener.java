/*
 * Moves from step 1 to step 2 of referring a patient. A tapped row starts
 * IntroducePatientToDoctorStep2Activity with the activity's patient and the doctor at the tapped
 * position.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 個案轉介 Step1 列表項點擊監聽
 */
class IntroStep1ItemClickListener implements AdapterView.OnItemClickListener {

    final IntroducePatientToDoctorStep1Activity activity;

    IntroStep1ItemClickListener(IntroducePatientToDoctorStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, IntroducePatientToDoctorStep2Activity.class);
        intent.putExtra("patient", activity.patient);
        // The position indexes activity.doctors directly. The Serializable cast fails at run time
        // if Doctor does not implement it.
        intent.putExtra("doctor", (Serializable) activity.doctors.get(position));
        activity.startActivity(intent);
    }
}
