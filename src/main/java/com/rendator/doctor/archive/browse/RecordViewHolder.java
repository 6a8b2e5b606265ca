/*
 * Plain holder for the views of one record row. Its fields are set and read by code elsewhere in
 * this package, not here, and the constructor only stores the owning adapter.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecordViewHolder {
    final SearchMoreRecordAdapter adapter;
    RecordViewHolder(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }
    LinearLayout remarkLayout;
    TextView timeText;
    LinearLayout titleContentLayout;
    TextView sharedText;
    TextView titleText;
    View divider;
    ImageView iconView;
    TextView contentText;
    TextView nameText;
    LinearLayout bottomLayout;
    TextView footerText;
    View footerDivider;
    TextView editButton;
    TextView subtitleText;
    TextView remarkButton;
    TextView deleteButton;
    ImageView titleImage;
    TextView titleContentText;
}
