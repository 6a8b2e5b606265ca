/*
 * Built in one step from a uuid, a token and a form id, which are written straight into fields.
 * followUpFormId has a getter but no setter, so it is fixed after construction.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

public class FollowUpTableCheckModel extends UuidToken {
	public FollowUpTableCheckModel(String uuid, String token,
			String followUpFormId) {
		super();
		this.uuid = uuid;
		this.token = token;
		this.followUpFormId = followUpFormId;
	}

	private String followUpFormId;

	public String getFollowUpFormId() {
		return followUpFormId;
	}

}
