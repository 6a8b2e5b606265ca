/*
 * Plain holder for the views of one record row: header and footer areas, avatar, name, time, body,
 * thumbnail, and the remark, edit, delete and shared controls.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DetailRecordViewHolder {
    LinearLayout remarkLayout;
    LinearLayout bottomLayout;
    ImageView avatarView;
    TextView timeView;
    TextView remarkButton;
    View dividerView;
    TextView nameView;
    TextView editButton;
    TextView deleteButton;
    TextView contentView;
    ImageView thumbnailView;
    LinearLayout topLayout;
    TextView titleContentView;
    TextView sharedView;

    DetailRecordViewHolder() {
    }
}
