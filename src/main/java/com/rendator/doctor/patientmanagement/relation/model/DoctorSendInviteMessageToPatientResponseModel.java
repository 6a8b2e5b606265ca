/*
 * Serializable holder for one string, the SMS text a doctor sends to invite a patient.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import java.io.Serializable;

/**
 * 说明：医生向患者发送邀请的短信内容
 *
 */
public class DoctorSendInviteMessageToPatientResponseModel implements Serializable{

	private static final long serialVersionUID = 8267159790302973182L;
	private String smsContent;

	public String getSmsContent() {
		return smsContent;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
}
