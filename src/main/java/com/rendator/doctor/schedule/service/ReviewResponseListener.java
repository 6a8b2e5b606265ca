package com.rendator.doctor.schedule.service;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONObject;

class ReviewResponseListener implements Response.Listener<JSONObject> {
    final TodoService service;

    ReviewResponseListener(TodoService service) {
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response) {
        service.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.todo.pull"));
    }
}
