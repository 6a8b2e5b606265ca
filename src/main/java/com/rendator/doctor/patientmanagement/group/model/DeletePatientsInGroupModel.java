/*
 * Holds a group name and a list of patient ids; unlike AddPatientsToGroupModel, it names the group
 * by its name rather than by id and does not extend UuidToken.
 */
package com.rendator.doctor.patientmanagement.group.model;

import java.util.List;

public class DeletePatientsInGroupModel {
	private String groupName;

	private List<String> patientIds;

	public DeletePatientsInGroupModel(String groupName, List<String> patientIds) {
		super();
		this.groupName = groupName;
		this.patientIds = patientIds;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<String> getPatientIds() {
		return patientIds;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setPatientIds(List<String> patientIds) {
		this.patientIds = patientIds;
	}
}
