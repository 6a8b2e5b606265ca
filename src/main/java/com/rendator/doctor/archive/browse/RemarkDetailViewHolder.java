/*
 * Plain holder for a remark row's views: header and footer areas, text, expand marker, author,
 * time, and the analyse, remark and delete controls.
 */
package com.rendator.doctor.archive.browse;

import android.widget.LinearLayout;
import android.widget.TextView;

class RemarkDetailViewHolder {
    LinearLayout footerLayout;
    LinearLayout headerLayout;
    TextView contentView;
    TextView analyseButton;
    TextView nameView;
    TextView remarkButton;
    TextView deleteButton;
    TextView expandView;
    TextView timeView;

    RemarkDetailViewHolder() {
    }
}
