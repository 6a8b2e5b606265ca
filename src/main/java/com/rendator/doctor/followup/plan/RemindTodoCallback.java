package com.rendator.doctor.followup.plan;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.schedule.service.TodoService;

class RemindTodoCallback extends ResponseCallback{
    final QuestionnaireUnCommitedFragment fragment;
    private final long todoId;
    public RemindTodoCallback(QuestionnaireUnCommitedFragment fragment, long todoId){
        this.fragment = fragment;
        this.todoId=todoId;
    }

    @Override
    public void onSuccess(Object result) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TodoService todoService = new TodoService(fragment.getActivity());
        todoService.updateRemindTime(todoId,sdf.format(new Date()));
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure nothing is stored. The base callback handles the error.
        super.onFailure(errorMessage);
    }
}
