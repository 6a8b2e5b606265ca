package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

public class FollowUpFormDoctorRemindModel extends UuidToken {
	
	private String todoId;
	
	/**
	 * This is the only constructor, so the class has no no-argument form.
	 */
	public FollowUpFormDoctorRemindModel(UuidToken uuidToken) {
		super(uuidToken);
	}
	
	public String getTodoId() {
		return todoId;
	}
	public void setTodoId(String todoId) {
		this.todoId = todoId;
	}

}
