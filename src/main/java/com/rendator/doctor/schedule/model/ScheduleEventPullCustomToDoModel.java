/*
 * A request for pulling custom to-dos that carries the session uuid and token plus the last pull
 * time as a string. The no-arg constructor leaves all three null.
 */
package com.rendator.doctor.schedule.model;

import com.rendator.doctor.common.model.UuidToken;

public class ScheduleEventPullCustomToDoModel extends UuidToken {

    /**
     * 上一次拉取时间
     */
    private String lastPullTime;

    public ScheduleEventPullCustomToDoModel() {

    }

    public ScheduleEventPullCustomToDoModel(String uuid, String token, String lastPullTime) {
        this.uuid = uuid;
        this.token = token;
        this.lastPullTime = lastPullTime;
    }

    public String getLastPullTime() {
        return this.lastPullTime;
    }

    /**
     * Stores the time string as given, with no parsing or format check.
     */
    public void setLastPullTime(String lastPullTime) {
        this.lastPullTime = lastPullTime;
    }
}
