/*
 * Confirm handler on the edit-solution page. It applies the chosen remind-before model through the
 * item adapter and refreshes the list so every row's reminder text is redrawn.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

/**
 * 确认后把提前提醒时间设给所有时间点
 */
class RemindDialogListener implements View.OnClickListener {
    final EditSolutionPlanTemplateActivity activity;
    private final RemindPrecedingMinuteModel model;

    RemindDialogListener(EditSolutionPlanTemplateActivity activity, RemindPrecedingMinuteModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.itemAdapter.applyRemindMinute(model);
        activity.itemAdapter.notifyDataSetChanged();
        // Unlike the plan template pages, this dialog field may be null, so it is checked first.
        if (activity.remindDialog != null) {
            activity.remindDialog.dismiss();
        }
    }
}
