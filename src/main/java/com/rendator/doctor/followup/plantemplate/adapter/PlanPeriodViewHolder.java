/*
 * Holds the three views of one inflated period row so getView can rebind them without calling
 * findViewById again; it is stored as the row view's tag.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class PlanPeriodViewHolder {
    TextView timeToBaseView;
    TextView indexView;
    ImageButton deleteButton;

    final PlanPeriodAdapter adapter;

    PlanPeriodViewHolder(PlanPeriodAdapter adapter) {
        this.adapter = adapter;
    }
}
