/*
 * Holds the result of adding a patient: the patient and guardian ids, the patient's status, a list
 * of groups under newGroups, and the text of the SMS. Its fields are plain get and set pairs with
 * no defaults.
 */
package com.rendator.doctor.patientmanagement.relation.model;

import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;

import java.io.Serializable;
import java.util.List;

/**
 * 添加患者返回实体
 * 
 * 
 */
public class PatientAddResponseModel extends UuidToken implements Serializable {

	private static final long serialVersionUID = 3539461707835478820L;

	private String guardianId;

	private List<GroupIdName> newGroups;

	private String patientId;

	/**
	 * Boxed Integer, so a response without a status leaves it null rather than 0, and unboxing it
	 * then throws a NullPointerException.
	 */
	private Integer patientStatus;

	// 短信内容
	private String smsContent;

	public String getGuardianId() {
		return guardianId;
	}

	public List<GroupIdName> getNewGroups() {
		return newGroups;
	}

	public String getPatientId() {
		return patientId;
	}

	public Integer getPatientStatus() {
		return patientStatus;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public void setGuardianId(String guardianId) {
		this.guardianId = guardianId;
	}

	public void setNewGroups(List<GroupIdName> newGroups) {
		this.newGroups = newGroups;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPatientStatus(Integer patientStatus) {
		this.patientStatus = patientStatus;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

}
