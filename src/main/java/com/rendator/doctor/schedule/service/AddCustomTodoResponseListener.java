package com.rendator.doctor.schedule.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;

import java.util.List;

import org.json.JSONObject;

class AddCustomTodoResponseListener implements Response.Listener<JSONObject> {
    final TodoService service;
    private final AddCustomTodoModel model;
    private final ResponseCallback callback;

    AddCustomTodoResponseListener(TodoService service, AddCustomTodoModel model, ResponseCallback callback) {
        this.service = service;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<List<Long>> resultParser = new ResultParser<List<Long>>();
        List<Long> todoIdlist = resultParser.parseResultAs(response.toString(), new LongListTypeToken(this).getType());
        if (todoIdlist != null) {
            service.todoDao.addCustomTodos(model, todoIdlist);
            for (Long id : todoIdlist) {
                if (model.needRemind()) {
                    // Each id is converted to int through its decimal text, so Integer.valueOf
                    // throws NumberFormatException for ids beyond int range. Every alarm gets the
                    // same title, comments and time.
                    service.reminder.setReminder(Integer.valueOf(String.valueOf(id)), model.getTodoTitle(), model.getComments(), model.getRemindTime().getTime());
                }
            }
            Intent broadcastIntent = new Intent("com.rendator.doctor.todo.pull");
            service.context.sendBroadcast(broadcastIntent);
            callback.onSuccess(true);
        } else {
            callback.onFailure("");
        }
    }
}
