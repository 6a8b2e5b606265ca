package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one remark row so recycled rows skip the view lookups.
 */
class RemarkViewHolder {
    final SearchMoreRecordAdapter adapter;
    RemarkViewHolder(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }
    LinearLayout imagesLayout;
    TextView titleText;
    LinearLayout replyLayout;
    TextView replyTimeText;
    TextView timeText;
    TextView subtitleText;
    View dividerView;
    TextView nameText;
    TextView replierText;
    TextView contentText;
    TextView replyContentText;
    TextView countText;
    View bottomDivider;
}
