package com.rendator.doctor.doctormanagement.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views, plus the row position and the uuid of the doctor shown in that row.
 */
class ItemViewHolder {
    public ImageView avatar;
    public Button actionButton;
    public TextView nameText;
    public TextView infoText;
    public int position;
    public String uuid;
    final ToBeConfirmedDoctorAdapter adapter;

    ItemViewHolder(ToBeConfirmedDoctorAdapter adapter2) {
        this.adapter = adapter2;
    }
}
