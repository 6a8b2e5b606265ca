/*
 * Carries one nullable follow-up form id, either passed to the constructor or set later through
 * the setter.
 */
package com.rendator.doctor.schedule.model;

public class TodoObjReviewForm {

	private Long followUpFormId;

	public TodoObjReviewForm() {

	}

	public TodoObjReviewForm(Long followUpFormId) {
		this.followUpFormId = followUpFormId;
	}

	public Long getFollowUpFormId() {
		return followUpFormId;
	}

	public void setFollowUpFormId(Long followUpFormId) {
		this.followUpFormId = followUpFormId;
	}

}
