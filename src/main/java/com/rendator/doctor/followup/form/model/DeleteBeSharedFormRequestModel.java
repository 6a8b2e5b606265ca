/*
 * Request carrying the caller's UuidToken plus the id of one archive template; the id is a Long,
 * so it stays null until set.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

public class DeleteBeSharedFormRequestModel extends UuidToken {

	private static final long serialVersionUID = -6114146247931836258L;
	private Long archiveTemplateId;
	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}
	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}


}
