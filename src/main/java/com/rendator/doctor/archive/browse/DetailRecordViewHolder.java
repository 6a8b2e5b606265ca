package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bag of one row's child views. The constructor sets nothing, so every field starts null.
 */
class DetailRecordViewHolder {
    LinearLayout actionLayout;
    LinearLayout bottomLayout;
    ImageView avatarView;
    TextView contentView;
    TextView countView;
    View itemView;
    TextView nameView;
    TextView recordView;
    TextView replyView;
    TextView statusView;
    ImageView thumbnailView;
    LinearLayout topLayout;
    TextView timeView;
    TextView titleView;

    DetailRecordViewHolder() {
    }
}
