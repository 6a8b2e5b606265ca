/*
 * Pairs one patient id with a UuidToken given to the parent constructor. Both are set only at
 * construction, and this class has no setters.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Request body for patient/confirm: accept one patient's request.
 */
public class PatientAcceptRequestModel extends UuidToken {

	private static final long serialVersionUID = -2230719187470931617L;

	private String patientId;

	public PatientAcceptRequestModel(UuidToken uuidToken, String patientId) {
		super(uuidToken);
		this.patientId = patientId;
	}
}
