package com.rendator.doctor.followup.form;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 接口请求回调接口
 */
class TodoReminderCallback extends ResponseCallback {
    private final long todoId;
    private final UnCommitedFollowUpFormListActivity activity;

    public TodoReminderCallback(final UnCommitedFollowUpFormListActivity activity, long id) {
        this.activity = activity;
        this.todoId = id;
    }

    @Override
    public void onSuccess(Object obj) {
        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = dbDateFormat.format(new Date());
        final TodoService reminderScheduler = new TodoService(activity);
        reminderScheduler.updateRemindTime(todoId, currDate);
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
    }

}
