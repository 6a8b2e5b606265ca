/*
 * Holds the header, divider, avatar, name, department and hospital views of one new-friend row.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NewFriendViewHolder {
    TextView alphaView;
    View dividerView;
    ImageView avatarView;
    TextView nameView;
    TextView departmentView;
    TextView hospitalView;
}
