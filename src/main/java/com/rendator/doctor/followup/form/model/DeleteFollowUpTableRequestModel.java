/*
 * Request pairing a UuidToken with a template id held as a primitive long, so an unset id reads as
 * 0; its accessors name it templateId.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

public class DeleteFollowUpTableRequestModel  extends UuidToken  {

	private static final long serialVersionUID = -6436227190131860435L;
	
	private long archiveTemplateId;

	public long getTemplateId() {
		return archiveTemplateId;
	}

	public void setTemplateId(long templateId) {
		this.archiveTemplateId = templateId;
	}

}
