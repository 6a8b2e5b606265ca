package com.rendator.doctor;

import android.content.Intent;

import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.schedule.model.PullTodoResult;

/**
 * This is a Thread subclass rather than a Runnable, so it can be started directly.
 */
class TodoPullThread extends Thread {
    final DataLoadService service;

    TodoPullThread(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("todo"));
        PullTodoResult result = ServerApi.pullDoctorTodos(pullRequest);
        if (result != null && result.getTodoList() != null && result.getTodoList().size() > 0) {
            service.scheduleStore.saveTodos(result.getTodoList(), result.getPullTime());
            // 刷新待办
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.schedule.todo.refresh"));
            // 待办提醒的注册
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.todo.remind.register"));
        }
    }
}
