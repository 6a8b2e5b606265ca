/*
 * Request parameter that adds a patient id to the uuid and token copied from an existing
 * UuidToken.
 */
package com.rendator.doctor.archive.common.model;

import com.rendator.doctor.common.model.UuidToken;

public class PullRecordOrRemarkAfterSomeCaseParam extends UuidToken {
	
	private static final long serialVersionUID = -5809122472057819825L;
	
	private String patientId;
	
	/**
	 * Copies only uuid and token; patientId stays null until setPatientId is called, and a null
	 * argument throws NullPointerException.
	 */
	public PullRecordOrRemarkAfterSomeCaseParam(UuidToken uuidToken) {
		this.uuid = uuidToken.getUuid();
		this.token = uuidToken.getToken();
	}

	public String getPatientId() {
		return patientId;
	}
	
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	
}
