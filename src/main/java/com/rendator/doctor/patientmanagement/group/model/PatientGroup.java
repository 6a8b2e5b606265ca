package com.rendator.doctor.patientmanagement.group.model;

import java.io.Serializable;

/**
 * One membership row linking a patient id to a group id, with its own delete flag; GroupModel
 * keeps a list of these and counts them as its patients.
 */
public class PatientGroup implements Serializable {

	private static final long serialVersionUID = -4750497861525098357L;

	private Integer delFlag;

	private Long groupId;

	private String patientId;

	public PatientGroup() {
		super();
	}

	/**
	 * Leaves groupId and delFlag null.
	 */
	public PatientGroup(String patientId) {
		super();
		this.patientId = patientId;
	}

	public Integer getDelFlag() {
		return delFlag;
	}

	public Long getGroupId() {
		return groupId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setDelFlag(Integer delFlag) {
		this.delFlag = delFlag;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
}
