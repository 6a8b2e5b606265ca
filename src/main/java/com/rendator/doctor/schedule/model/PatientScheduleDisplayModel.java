/*
 * Holds one row of a patient schedule list: the plan and plan template it belongs to, its to-do
 * id, preformatted date, weekday and time strings, the event text, and a flag for showing the date
 * view. The ids are primitive longs, so an unset id reads 0 rather than null.
 */
package com.rendator.doctor.schedule.model;

/**
 * scheduleList显示的实体model
 */
public class PatientScheduleDisplayModel {
    /**
     * 所属计划ID
     */
    private long planId;

    /**
     * 所属计划模版ID
     */
    private long planTemplateId;

    /**
     * A primitive long like the plan ids, so a row built without setTodoId reports 0.
     */
    private long todoId;

    /**
     * date, week and time are kept as plain strings exactly as set; nothing here parses them or
     * checks that they agree with each other.
     */
    private String date;     // 日期
    private String week;     // 星期
    private String time;     // 时间
    private String content;  // 事件的内容

    //是否需要展示dateView
    private boolean needDisplayDate;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public long getPlanId() {
        return planId;
    }

    public long getPlanTemplateId() {
        return planTemplateId;
    }

    public String getTime() {
        return time;
    }

    public long getTodoId() {
        return todoId;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Defaults to false, so a row shows no date view unless setNeedDisplayDate(true) is called.
     */
    public boolean isNeedDisplayDate() {
        return needDisplayDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNeedDisplayDate(boolean needDisplayDate) {
        this.needDisplayDate = needDisplayDate;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanTemplateId(long planTemplateId) {
        this.planTemplateId = planTemplateId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTodoId(long todoId) {
        this.todoId = todoId;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
