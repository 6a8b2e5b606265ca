package com.rendator.doctor.followup.form;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.rendator.doctor.schedule.service.TodoService;

class RemindDismissListener implements OnDismissListener {

    private final int position;
    private final TodoService reminderScheduler;
    private final RemindClickListener parent;

    RemindDismissListener(final RemindClickListener parent, final int position, final TodoService reminderScheduler) {
        this.parent = parent;
        this.position = position;
        this.reminderScheduler = reminderScheduler;
    }

    /**
     * Runs however the tips dialog closes, by OK or by back, so the reminder is always attempted
     * after it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.remindPatient(position, reminderScheduler);
    }
}
