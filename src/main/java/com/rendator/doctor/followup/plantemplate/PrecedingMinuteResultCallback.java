/*
 * Confirm handler on the add-solution page. It hands the chosen model to the adapter, redraws the
 * rows so they show the new reminder, and then closes the reminder dialog.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;

import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

/**
 * 确认后把提前提醒时间设给所有时间点
 */
class PrecedingMinuteResultCallback implements View.OnClickListener {
    final AddSolutionPlanTemplateActivity activity;
    private final RemindPrecedingMinuteModel model;

    PrecedingMinuteResultCallback(AddSolutionPlanTemplateActivity activity, RemindPrecedingMinuteModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.applyRemindMinute(model);
        activity.adapter.notifyDataSetChanged();
        // The dialog field may be null here, so it is checked before being dismissed.
        if (activity.remindDialog != null) {
            activity.remindDialog.dismiss();
        }
    }
}
