package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.doctor.schedule.model.DeleteCustomTodoRequestModel;

class DeleteCustomTodoClickListener implements View.OnClickListener {
	final EditPersonalCustomTodoActivity activity;
	DeleteCustomTodoClickListener(EditPersonalCustomTodoActivity pActivity)
	{
		this.activity=pActivity;
	}
	private void deleteCustomTodo() {
		TodoService service = new TodoService(activity);
		DeleteCustomTodoRequestModel model = new DeleteCustomTodoRequestModel(
				MFileApplication.getInstance().getUuidToken().getUuid(), // uuid
				MFileApplication.getInstance().getUuidToken().getToken(), // token
				activity.todo.getTodoId());
		service.deleteCustomTodo(model,
				new DeleteCustomTodoCallback(activity));
	}


	@Override
	public void onClick(View v) {
		deleteCustomTodo();
		// The dialog is dismissed as soon as the request is sent, not when it completes; the null
		// check lets this listener run when no delete dialog exists.
		if (activity.deleteDialog != null) {
			activity.deleteDialog.dismiss();
		}
		
	}
}
