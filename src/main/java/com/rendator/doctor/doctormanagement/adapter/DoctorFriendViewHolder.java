/*
 * Holds the views of one doctor friend row, including the check box that shows the doctor's
 * checked flag.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DoctorFriendViewHolder {
    TextView alphaView;
    View dividerView;
    ImageView avatarView;
    TextView nameView;
    TextView departmentView;
    TextView hospitalView;
    CheckBox checkBox;
}
