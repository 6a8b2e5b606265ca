/*
 * Request body for the shareinfo/query call, posted by PatientRepository.querySharedInfo: the
 * UuidToken fields plus a doctor id, a patient id and an int anonymous flag.
 */
package com.rendator.doctor.patientmanagement.personalinfo.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * patientmanage/doctor/patient/shareinfo/query 的请求模型
 */
public class QuerySharedPatientInfoRequestModel extends UuidToken {
	/**
	 * Defaults to 0 when it is never set.
	 */
	private int anonymousFlag;
	private String doctorId;
	private String patientId;

	public int getAnonymousFlag() {
		return anonymousFlag;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setAnonymousFlag(int anonymousFlag) {
		this.anonymousFlag = anonymousFlag;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

}
