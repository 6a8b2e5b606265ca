/*
 * Holds the child views of one browse row, so the adapter finds them once at inflation and then
 * reuses them through the view's tag.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ArchiveRecordBrowseViewHolder {
    CheckBox checkBox;
    View divider;
    TextView doctorName;

    TextView sharedText;

    TextView createTime;// create time and date
    TextView contentText;
    LinearLayout pictureContainer;
}
