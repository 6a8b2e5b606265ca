/*
 * Appends one time point to the end of the edited cycle, then notifies the adapter so the new row
 * is drawn.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

/**
 * 在周期末尾追加一个时间点
 */
class EditCycleAddPointClickListener implements View.OnClickListener {
    final EditFollowUpCycleActivity activity;

    EditCycleAddPointClickListener(EditFollowUpCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.addItem();
        activity.adapter.notifyDataSetChanged();
    }
}
