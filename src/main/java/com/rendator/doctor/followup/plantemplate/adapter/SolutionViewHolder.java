/*
 * Plain holder for the views of one solution row, with package-private fields and no constructor
 * or adapter reference; whatever fills it assigns the fields directly.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class SolutionViewHolder {
    TextView sequenceNumberView;
    TextView timeToBaseView;
    TextView indexView;
    TextView visitAndArchiveView;
    ImageButton deleteButton;
    TextView detailView;
    TextView remindTimeView;
    TextView todoTitleView;

}
