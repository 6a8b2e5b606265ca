/*
 * Plain holder for the child views of one schedule to-do row; it has no behaviour of its own.
 */
package com.rendator.doctor.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ScheduleDayTodoViewHolder {
    LinearLayout contentLayout;
    View colorView;
    TextView timeView;
    TextView titleView;
    ImageView avatarView;
    TextView statusView;

}
