/*
 * Carries only the patient id, set once in the constructor. No UuidToken is passed in, so the
 * parent's no-argument constructor runs.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Request body for patient/delete and patient/hate.
 */
public class PatientDeleteOrRefuseRequestModel extends UuidToken {

	private static final long serialVersionUID = 8822419946307613522L;

	private String patientId;

	public PatientDeleteOrRefuseRequestModel(String patientId) {
		this.patientId = patientId;
	}
}
