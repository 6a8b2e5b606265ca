/*
 * Runs the remind check for the tapped row once the first-remind dialog goes away, whether it was
 * closed by its OK button or dismissed another way. It uses the position and service captured when
 * the dialog opened.
 */
package com.rendator.doctor.followup.plan;

import android.content.DialogInterface;

import com.rendator.doctor.schedule.service.TodoService;

class RemindDismissListener implements DialogInterface.OnDismissListener {
    final RemindClickListener remindListener;
    private final int position;
    private final TodoService reminder;

    RemindDismissListener(RemindClickListener remindListener, int position, TodoService reminder) {
        this.remindListener = remindListener;
        this.position = position;
        this.reminder = reminder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        remindListener.remindIfNeeded(position, reminder);
    }
}
