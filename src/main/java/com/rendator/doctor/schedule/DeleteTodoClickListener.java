package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.schedule.model.DeleteCustomTodoRequestModel;
import com.rendator.doctor.schedule.model.Todo;

class DeleteTodoClickListener implements View.OnClickListener {
    final ScheduleDayView owner;
    private final Todo todo;

    DeleteTodoClickListener(ScheduleDayView owner,Todo todo){
        this.owner=owner;
    this.todo=todo;
    }

	@Override
	public void onClick(View v) {
        owner.todoManager.deleteCustomTodo(new DeleteCustomTodoRequestModel(MFileApplication.getInstance()
                .getUuidToken().getUuid(), MFileApplication.getInstance().getUuidToken()
                .getToken(), todo.getTodoId()), new DeleteTodoCallback(owner));
        // The dialog is dismissed as soon as deleteCustomTodo returns, without waiting for
        // DeleteTodoCallback.
        if (owner.todoMenuDialog != null) {
        	owner.todoMenuDialog.dismiss();
        }
		
	}

}
