package com.rendator.doctor.schedule.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * 删除自定义待办请求模型.
 */
public class DeleteCustomTodoRequestModel extends UuidToken {
    private Long todoId;

    public DeleteCustomTodoRequestModel() {
    }

    public DeleteCustomTodoRequestModel(UuidToken token) {
        this.uuid = token.getUuid();
        this.token = token.getToken();
    }

    public DeleteCustomTodoRequestModel(String uuid, String token, Long todoId) {
        this.uuid = uuid;
        this.token = token;
        this.todoId = todoId;
    }

    public Long getTodoId() {
        return todoId;
    }

    public void setTodoId(Long todoId) {
        this.todoId = todoId;
    }
}
