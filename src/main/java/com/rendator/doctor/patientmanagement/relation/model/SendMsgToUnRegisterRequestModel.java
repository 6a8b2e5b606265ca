package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Request body for patient/sendinvitemessage: the invitation sent to a patient's mobile.
 */
public class SendMsgToUnRegisterRequestModel extends UuidToken {

	private static final long serialVersionUID = -4460183517213377404L;

	private String patientId;

	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
}
