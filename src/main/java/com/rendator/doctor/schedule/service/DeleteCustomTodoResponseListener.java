package com.rendator.doctor.schedule.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.model.DeleteCustomTodoRequestModel;
import com.rendator.doctor.schedule.model.Todo;

import org.json.JSONObject;

class DeleteCustomTodoResponseListener implements Response.Listener<JSONObject> {
    final TodoService service;
    private final DeleteCustomTodoRequestModel model;
    private final ResponseCallback callback;

    DeleteCustomTodoResponseListener(TodoService service, DeleteCustomTodoRequestModel model, ResponseCallback callback) {
        this.service = service;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<String> resultParser = new ResultParser<String>();
        boolean isSuccess = resultParser.isSuccess(response.toString());
        if (isSuccess) {
            // Read before deleteTodo so the remind settings and the object for the callback are
            // taken from the stored row. If the to-do is not stored locally, no alarm is cancelled
            // and onSuccess receives null.
            Todo todo = service.todoDao.findTodoById(model.getTodoId());
            if (todo != null && todo.needRemind()) {
                service.reminder.cancelReminder(model.getTodoId().intValue());
            }
            service.todoDao.deleteTodo(model.getTodoId());
            Intent broadcastIntent = new Intent("com.rendator.doctor.todo.pull");
            service.context.sendBroadcast(broadcastIntent);
            callback.onSuccess(todo);
        } else {
            callback.onFailure("");
        }
    }
}
