package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one record row so they are looked up once and reused when the row is
 * recycled.
 */
class RecordViewHolder {
    final SearchMoreRecordAdapter adapter;
    RecordViewHolder(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }
    LinearLayout imagesLayout;
    TextView contentText;
    LinearLayout remarkLayout;
    TextView timeText;
    TextView titleText;
    View divider;
    ImageView iconView;
    TextView summaryText;
    TextView nameText;
    LinearLayout bottomLayout;
    TextView footerText;
    View footerDivider;
    TextView dateText;
    TextView subtitleText;
    TextView statusText;
    TextView remarkCountText;
    ImageView expandIcon;
    TextView replyText;
}
