package com.rendator.doctor.schedule;

import android.view.View;
import android.widget.TextView;

class TodoViewHolder {
    TextView dateSectionView;
    View dividerView;
    View colorView;
    TextView statusView;
    TextView titleView;
    TextView timeView;
}
