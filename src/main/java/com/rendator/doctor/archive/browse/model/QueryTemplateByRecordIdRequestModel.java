/*
 * Request body asking for the template behind one archive record, for a given user type. Both
 * fields are boxed and stay null until set.
 */
package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.common.model.UuidToken;

public class QueryTemplateByRecordIdRequestModel extends UuidToken {

	private static final long serialVersionUID = 5572936138792687383L;

	private Long archiveRecordId;
	private Integer userType;

	public Long getArchiveRecordId() {
		return archiveRecordId;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setArchiveRecordId(Long archiveRecordId) {
		this.archiveRecordId = archiveRecordId;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}
}
