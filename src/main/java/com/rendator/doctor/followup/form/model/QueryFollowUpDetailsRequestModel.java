/*
 * Request pairing a UuidToken with one template id, held as a primitive long that reads 0 when
 * unset and exposed through templateId accessors.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

public class QueryFollowUpDetailsRequestModel extends UuidToken {

	private static final long serialVersionUID = -7977662573459006008L;

	private long archiveTemplateId;

	public long getTemplateId() {
		return archiveTemplateId;
	}

	public void setTemplateId(long templateId) {
		this.archiveTemplateId = templateId;
	}
}
