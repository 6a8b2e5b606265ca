/*
 * Plain holder for the views of one remark row. Its fields are set and read by code elsewhere in
 * this package, and the constructor only stores the owning adapter.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class RemarkViewHolder {
    final SearchMoreRecordAdapter adapter;
    RemarkViewHolder(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }
    LinearLayout remarkLayout;
    TextView titleText;
    LinearLayout pictureLayout;
    TextView remarkButton;
    TextView timeText;
    TextView subtitleText;
    View dividerView;
    TextView nameText;
    TextView deleteButton;
    TextView contentText;
    TextView analyseButton;
    TextView footerText;
    View bottomDivider;
}
