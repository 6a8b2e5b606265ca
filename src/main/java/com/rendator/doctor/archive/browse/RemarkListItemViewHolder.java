/*
 * Holds one remark row's views. RecordRemarkListAdapter keeps it in the row's tag for reuse.
 */
package com.rendator.doctor.archive.browse;

import android.widget.ImageView;
import android.widget.TextView;

class RemarkListItemViewHolder {
    ImageView avatarView;
    TextView contentView;
    TextView nameView;
    TextView recordView;
    TextView timeView;

    RemarkListItemViewHolder() {
    }
}
