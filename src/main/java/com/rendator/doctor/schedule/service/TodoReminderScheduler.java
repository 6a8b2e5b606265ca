package com.rendator.doctor.schedule.service;

import android.content.Context;
import android.util.Log;

import com.rendator.doctor.common.util.AlarmHelper;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.Todo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TodoReminderScheduler {
    private final Context context;
    private final TodoDao todoDao;
    private AlarmHelper reminder = null;

    public TodoReminderScheduler(Context context) {
        this.context = context;

        reminder = new AlarmHelper(context);
        this.todoDao = new TodoDao(context);
    }

    public List<Todo> queryNeedRemindTodos() {
        List<Todo> todoList = null;
        // Without a database helper, an empty list is returned instead of querying, so the
        // schedule and cancel loops then do nothing.
        if (this.todoDao.getDbHelper() != null) {
            Log.i("registerCustomTodoRemind", "queryNeedRemindTodo successfully");
            todoList = this.todoDao.listCustomRemindTodos();
        } else {
            Log.i("registerCustomTodoRemind", "queryNeedRemindTodo failed");
            todoList = new ArrayList<>();
        }

        return todoList;
    }

    public void scheduleReminders(List<Todo> todoList) {
        for (Todo todo : todoList) {
            if (todo.needRemind()) {
                // The id is narrowed with intValue, so ids beyond int range lose their high bits.
                // cancelReminder must get the same narrowed id to match this alarm.
                this.reminder.setReminder(todo.getTodoId().intValue(), todo.getTodoTitle(), todo.getComments(), todo.getRemindTime().getTime());
            }
        }
    }

    public void cancelReminders(List<Todo> todoList) {
        Calendar ca = Calendar.getInstance();
        for (Todo todo : todoList) {
            if (todo.needRemind()) {
                this.reminder.cancelReminder(todo.getTodoId().intValue());
            }
        }
    }
}
