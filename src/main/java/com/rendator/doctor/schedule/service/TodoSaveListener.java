package com.rendator.doctor.schedule.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.model.AddCustomTodoModel;

import org.json.JSONObject;

class TodoSaveListener implements Response.Listener {


    private final ResponseCallback callback;
    private final AddCustomTodoModel todoModel;
    final TodoService owner;

    TodoSaveListener(TodoService owner, AddCustomTodoModel todoModel, ResponseCallback callback) {
        this.owner = owner;
        this.todoModel = todoModel;
        this.callback = callback;
    }

    public void handleResponse(JSONObject response) {
        ResultParser<Long> parser = new ResultParser<Long>();
        Long remoteId = parser.parseResult(response.toString(), Long.class);
        if (remoteId != null) {
            owner.todoDao.addCustomTodo(this.todoModel, remoteId);
            if (todoModel.needRemind()) {
                // The long ID passes through a string into an Integer, so an ID outside int range
                // throws NumberFormatException.
                owner.reminder.setReminder(Integer.valueOf(String.valueOf(remoteId)), todoModel.getTodoTitle(), todoModel.getComments(), todoModel.getRemindTime().getTime());
            }
            owner.context.sendBroadcast(new Intent("com.rendator.doctor.todo.pull"));
            callback.onSuccess(true);
        } else {
            callback.onFailure("");
        }
    }


    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject; anything else fails the cast.
        handleResponse((JSONObject) response);
    }
}
