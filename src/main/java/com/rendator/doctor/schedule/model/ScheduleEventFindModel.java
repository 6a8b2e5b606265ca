package com.rendator.doctor.schedule.model;

import com.rendator.doctor.common.model.UuidToken;

public class ScheduleEventFindModel extends UuidToken {

    private Long todoId;

    public ScheduleEventFindModel(String uuid, String token, Long todoId) {
        this.uuid = uuid;
        this.token = token;
        this.todoId = todoId;
    }

}
