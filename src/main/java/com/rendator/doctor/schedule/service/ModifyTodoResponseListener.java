package com.rendator.doctor.schedule.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.model.ModifyTodoRequestModel;
import com.rendator.doctor.schedule.model.Todo;

import org.json.JSONObject;

class ModifyTodoResponseListener implements Response.Listener<JSONObject> {
    final TodoService service;
    private final ModifyTodoRequestModel model;
    private final ResponseCallback callback;

    ModifyTodoResponseListener(TodoService service, ModifyTodoRequestModel model, ResponseCallback callback) {
        this.service = service;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        String statusCode = null;
        try {
            // A reply without statusCode fails here and returns early, so none of the local steps
            // run.
            statusCode = response.getString("statusCode");
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
            return;
        }

        try {
            // getString also turns a numeric 0 into "0", so both a text and a number status match.
            if ("0".equals(statusCode)) {
                Todo todo = new Todo(model);
                service.todoDao.saveTodo(todo);

                if (todo.needRemind()) {
                    service.reminder.updateReminder(model.getTodoId().intValue(), model.getTodoTitle(), model.getComments(), todo.getRemindTime().getTime());
                } else {
                    service.reminder.cancelReminder(model.getTodoId().intValue());
                }

                Intent broadcastIntent = new Intent("com.rendator.doctor.todo.pull");
                service.context.sendBroadcast(broadcastIntent);
                callback.onSuccess(true);
            } else {
                JSONObject result = response.getJSONObject("result");
                String errorInfo = result.getString("errorInfo");
                callback.onFailure(errorInfo);
            }
        } catch(Exception e) {
            callback.onFailure(e.getMessage());
        }
    }
}
