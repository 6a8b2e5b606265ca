package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Body of schedule/doctor/todo/archive/review: marks a patient's submitted form as read.
 */
public class FollowUpFormDoctorReviewModel extends UuidToken {

	private static final long serialVersionUID = 1L;

	private Long todoId;

	public void setTodoId(Long todoId) {
		this.todoId = todoId;
	}
}
