/*
 * Serializable request that adds the doctor's apply message and the target patient id to the
 * fields it inherits from UuidToken, used when asking to add a patient as a friend.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;

import java.io.Serializable;

public class AddPatientAsFriendRequestModel extends UuidToken implements Serializable{

	private static final long serialVersionUID = -6425012297125600573L;
	private String doctorApplyMessage;
	private String patientId;
	
	public String getDoctorApplyMessage() {
		return doctorApplyMessage;
	}
	public String getPatientId() {
		return patientId;
	}
	public void setDoctorApplyMessage(String doctorApplyMessage) {
		this.doctorApplyMessage = doctorApplyMessage;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	
}
