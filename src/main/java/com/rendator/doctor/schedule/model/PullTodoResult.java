package com.rendator.doctor.schedule.model;

import java.util.List;

public class PullTodoResult {
    private String pullTime;

    private List<Todo> todoList;

    public String getPullTime() {
        return pullTime;
    }

    public List<Todo> getTodoList() {
        return todoList;
    }

    public void setPullTime(String pullTime) {
        this.pullTime = pullTime;
    }

    /**
     * Stores the list reference as given; a null list stays null.
     */
    public void setTodoList(List<Todo> todoList) {
        this.todoList = todoList;
    }

}
