package com.rendator.doctor.schedule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoReminderScheduler;

import java.util.List;

public class RegisterCustomTodoRemindBroadcastReceiver extends BroadcastReceiver {
    private TodoReminderScheduler reminderScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        reminderScheduler = new TodoReminderScheduler(context);
        List<Todo> needRemindTodos = reminderScheduler.queryNeedRemindTodos();

        // 采用先取消后设置模式
        reminderScheduler.cancelReminders(needRemindTodos);
        reminderScheduler.scheduleReminders(needRemindTodos);
    }
}
