/*
 * Request body that pairs a patient id with a list of archive record ids whose details are wanted,
 * plus the UuidToken fields. Either may be null if never set.
 */
package com.rendator.doctor.archive.browse.model;

import com.rendator.doctor.common.model.UuidToken;

import java.util.List;

public class QueryRecordDetailsRequestModel extends UuidToken {

	private static final long serialVersionUID = -1733430921035922236L;

	private String patientId;

	private List<Long> recordIdList;

	public String getPatientId() {
		return patientId;
	}

	public List<Long> getRecordIdList() {
		return recordIdList;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setRecordIdList(List<Long> recordIdList) {
		this.recordIdList = recordIdList;
	}

}
