package com.rendator.doctor.followup.plantemplate.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Plain holder for one solution row's views; carries no logic.
 */
class SolutionViewHolder {
    TextView timeToBaseView;
    TextView timeToPreviousView;
    TextView indexView;
    TextView dateView;
    ImageButton deleteButton;
    TextView remindView;
    TextView remindTimeView;
    TextView unitView;

}
