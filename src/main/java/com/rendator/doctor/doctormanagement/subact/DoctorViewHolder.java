/*
 * Caches one doctor row's child views so DoctorListAdapter can rebind a recycled row without
 * finding them again.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 医生信息列表项持有者
 */
class DoctorViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView titleView;
    TextView departmentView;
    TextView hospitalView;

    final AddDoctorStep2Activity activity;

    DoctorViewHolder(AddDoctorStep2Activity activity) {
        this.activity = activity;
    }
}
