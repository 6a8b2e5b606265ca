/*
 * Request to run an export for one template: the caller's UuidToken, the template id, a begin and
 * an end date kept as unparsed Strings, an email address and a time-segment type. Every field is a
 * reference type, so any field the caller leaves out reads as null.
 */
package com.rendator.doctor.followup.form.model;

import com.rendator.doctor.common.model.UuidToken;

public class FollowUpFormExportExecuteRequestModel extends UuidToken {
	
	private static final long serialVersionUID = -9120289066775805331L;
	private Long archiveTemplateId;
	private String beginDate;
	private String email;
	private String endDate;
	/**
	 * Integer rather than int, so a missing segment type is null, not 0.
	 */
	private Integer timeSegmentType;

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getEmail() {
		return email;
	}

	public String getEndDate() {
		return endDate;
	}

	public Integer getTimeSegmentType() {
		return timeSegmentType;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setTimeSegmentType(Integer timeSegmentType) {
		this.timeSegmentType = timeSegmentType;
	}

}
