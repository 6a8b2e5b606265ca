/*
 * Adds one patient id to the UuidToken fields, read and written through a plain getter and setter
 * with no checks.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Request body for patient/concern and patient/donotconcern.
 */
public class ConcernPatientModel extends UuidToken {

	private static final long serialVersionUID = 6519425393021735841L;

	private String patientId;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
}
